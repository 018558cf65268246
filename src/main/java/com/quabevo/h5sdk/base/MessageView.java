/*
 * View contract that lets a presenter show a text message to the user.
 */
package com.quabevo.h5sdk.base;

public interface MessageView {
  void showToast(String message);
}
