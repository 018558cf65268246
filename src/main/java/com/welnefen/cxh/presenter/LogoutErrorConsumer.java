/*
 * Shared, stateless error consumer for the token fetch after logout; it shows the API exception's
 * message through ToastUtils with 1 as the first argument, and its single instance is reached
 * through INSTANCE.
 */
package com.welnefen.cxh.presenter;

import com.welnefen.cxh.error.ApiException;
import com.welnefen.cxh.utils.android.ToastUtils;

import io.reactivex.functions.Consumer;

final class LogoutErrorConsumer implements Consumer<ApiException> {
  static final Consumer<ApiException> INSTANCE = new LogoutErrorConsumer();

  private LogoutErrorConsumer() {}

  @Override
  public void accept(ApiException apiException) {
    ToastUtils.show(1, apiException.getMessage());
  }
}
