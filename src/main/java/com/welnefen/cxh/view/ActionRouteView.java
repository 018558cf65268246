/*
 * Lets route code report back to its host screen and ask it for permissions, with the answer
 * arriving later through an Observable rather than a callback.
 */
package com.welnefen.cxh.view;

import io.reactivex.Observable;

/**
 * Host of banner and coupon-center routes (ActionRouteManager).
 */
public interface ActionRouteView {
  void dismissDialog();

  void showMessage(int type, String message);

  void showLoginRequired();

  /** Emits whether all the permissions were granted; messageRes explains a denial. */
  Observable<Boolean> requestPermission(int messageRes, String[] permissions);
}
