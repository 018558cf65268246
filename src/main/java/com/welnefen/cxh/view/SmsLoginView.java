/*
 * SMS login contract: a loading indicator, a seconds count for the countdown display, and control
 * over enabling and clearing the inputs.
 */
package com.welnefen.cxh.view;

/**
 * SMS code login screen (LoginPresenter).
 */
public interface SmsLoginView {
  void showMessage(int type, String message);

  void showLoading();

  void hideLoading();

  void updateCountdown(int seconds);

  void setInputEnabled(boolean enabled);

  void clearInputs();
}
