/*
 * Profile screen contract with a loading indicator. The presenter requests permissions through an
 * Observable, confirms the outcome through onPermissionsGranted, and uses isBusy to check whether
 * the screen is occupied.
 */
package com.welnefen.cxh.view;

import io.reactivex.Observable;

/**
 * Profile screen (ProfilePresenter2): portrait, user info and logout.
 */
public interface ProfileView2 extends LoadingView {
  void setLoggedIn(boolean loggedIn);

  /** Emits whether all the permissions were granted; messageRes explains a denial. */
  Observable<Boolean> requestPermission(int messageRes, String[] permissions);

  void showMessage(int type, String message);

  void onPermissionsGranted();

  boolean isBusy();

  void showUserInfo();

  void onLoggedOut();
}
