/*
 * Callback that SdkManager calls on every registered listener for login-failure and back-entrance
 * events.
 */
package com.quabevo.h5sdk.app;

public interface LoginStateListener {
  void onLoginFailure();

  void onBackEntrance();
}
