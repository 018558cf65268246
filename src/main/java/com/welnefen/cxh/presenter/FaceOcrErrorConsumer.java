/*
 * Adapts an Rx error callback to the presenter: it ignores the throwable and calls
 * onFaceInfoError, so the view shows empty info.
 */
package com.welnefen.cxh.presenter;

import io.reactivex.functions.Consumer;

final class FaceOcrErrorConsumer implements Consumer {

  private final FaceOcrPresenter presenter;

  FaceOcrErrorConsumer(FaceOcrPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public final void accept(Object throwable) throws Exception {
    presenter.onFaceInfoError();
  }
}
