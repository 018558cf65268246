/*
 * Error consumer for RecommendPresenter's list request that ignores the exception itself and calls
 * onListError, which calls finishLoading on the view.
 */
package com.welnefen.cxh.presenter;

import com.welnefen.cxh.error.ApiException;

import io.reactivex.functions.Consumer;

final class RecommendListErrorConsumer implements Consumer<ApiException> {
  private final RecommendPresenter presenter;

  RecommendListErrorConsumer(RecommendPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(ApiException exception) throws Exception {
    presenter.onListError();
  }
}
