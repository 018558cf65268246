/*
 * Error consumer for the avatar upload that drops the exception and calls
 * ProfilePresenter2.onUploadError, which shows a failure message on the view.
 */
package com.welnefen.cxh.presenter;

import com.welnefen.cxh.error.ApiException;

import io.reactivex.functions.Consumer;

final class UploadErrorConsumer implements Consumer<ApiException> {
  private final ProfilePresenter2 presenter;

  UploadErrorConsumer(ProfilePresenter2 presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(ApiException exception) throws Exception {
    presenter.onUploadError();
  }
}
