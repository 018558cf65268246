/*
 * Login screen contract limited to showing a typed message.
 */
package com.welnefen.cxh.view;

public interface LoginView {
  void showMessage(int type, String message);
}
