/*
 * Success consumer for MePresenter's user refresh that ignores the response and calls
 * onUserUpdated, which renders the current user.
 */
package com.welnefen.cxh.presenter;

import io.reactivex.functions.Consumer;

final class UserUpdatedConsumer implements Consumer<Object> {
  private final MePresenter presenter;

  UserUpdatedConsumer(MePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Object response) throws Exception {
    presenter.onUserUpdated();
  }
}
