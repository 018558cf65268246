/*
 * Profile screen contract that only reports a load failure or a typed message.
 */
package com.welnefen.cxh.view;

public interface ProfileView {
  void showLoadError();

  void showMessage(int type, String message);
}
