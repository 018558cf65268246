/*
 * Error consumer for ProfilePresenter2's user info refresh that ignores the exception and calls
 * onUserInfoError, which still asks the view to show user info.
 */
package com.welnefen.cxh.presenter;

import com.welnefen.cxh.error.ApiException;

import io.reactivex.functions.Consumer;

final class UserInfoErrorConsumer implements Consumer<ApiException> {
  private final ProfilePresenter2 presenter;

  UserInfoErrorConsumer(ProfilePresenter2 presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(ApiException exception) throws Exception {
    presenter.onUserInfoError();
  }
}
