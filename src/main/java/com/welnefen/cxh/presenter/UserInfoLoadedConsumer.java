/*
 * Success consumer for ProfilePresenter2's user info refresh that ignores the response value and
 * calls onUserInfoLoaded to show user info.
 */
package com.welnefen.cxh.presenter;

import io.reactivex.functions.Consumer;

final class UserInfoLoadedConsumer implements Consumer<Object> {
  private final ProfilePresenter2 presenter;

  UserInfoLoadedConsumer(ProfilePresenter2 presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Object response) throws Exception {
    presenter.onUserInfoLoaded();
  }
}
