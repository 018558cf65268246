/*
 * Error consumer for MePresenter's user refresh that ignores the exception and calls onUserError,
 * so the user is rendered from the current state anyway.
 */
package com.welnefen.cxh.presenter;

import com.welnefen.cxh.error.ApiException;

import io.reactivex.functions.Consumer;

final class UserErrorConsumer implements Consumer<ApiException> {
  private final MePresenter presenter;

  UserErrorConsumer(MePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(ApiException exception) throws Exception {
    presenter.onUserError();
  }
}
