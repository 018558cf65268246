/*
 * Shared, stateless error consumer for the recommendation config request; it shows the API
 * exception's message through ToastUtils with 1 as the first argument, and is reached only through
 * INSTANCE since the constructor is private.
 */
package com.welnefen.cxh.presenter;

import com.welnefen.cxh.error.ApiException;
import com.welnefen.cxh.utils.android.ToastUtils;

import io.reactivex.functions.Consumer;

final class RecommendConfigErrorConsumer implements Consumer<ApiException> {
  static final Consumer<ApiException> INSTANCE = new RecommendConfigErrorConsumer();

  private RecommendConfigErrorConsumer() {}

  @Override
  public void accept(ApiException apiException) {
    ToastUtils.show(1, apiException.getMessage());
  }
}
