/*
 * Login callback that opens the page it was built with through SdkManager.openPage once login
 * succeeds, and shows the failure message as a toast otherwise.
 */
package com.quabevo.h5sdk.app;

import android.content.Context;

import com.xinyongfei.common.utils.android.ToastUtils;
import com.quabevo.h5sdk.helper.session.LoginCallback;

public final class OpenPageLoginCallback implements LoginCallback {
  final Context context;
  final String type;
  final String url;
  final SdkManager sdkManager;

  public OpenPageLoginCallback(
      SdkManager sdkManager, Context context, String type, String url) {
    this.sdkManager = sdkManager;
    this.context = context;
    this.type = type;
    this.url = url;
  }

  @Override
  public void onSuccess() {
    // A type of "native" opens the identity authentication screen; any other type loads url in the
    // web view.
    SdkManager.openPage(context, type, url);
  }

  @Override
  public void onFailure(String message) {
    ToastUtils.toast(1, message);
  }
}
