/*
 * Shared, stateless error consumer used by RecommendListPresenter for its recommendation request;
 * it shows the API exception's message through ToastUtils with 1 as the first argument.
 */
package com.welnefen.cxh.presenter;

import com.welnefen.cxh.error.ApiException;
import com.welnefen.cxh.utils.android.ToastUtils;

import io.reactivex.functions.Consumer;

final class RecommendErrorConsumer implements Consumer<ApiException> {
  static final Consumer<ApiException> INSTANCE = new RecommendErrorConsumer();

  private RecommendErrorConsumer() {}

  @Override
  public void accept(ApiException apiException) {
    ToastUtils.show(1, apiException.getMessage());
  }
}
