/*
 * Adapts an Rx error callback to HomePresenter: it ignores the throwable and calls onLoadError to
 * end loading and show the error state.
 */
package com.welnefen.cxh.presenter;

import io.reactivex.functions.Consumer;

final class HomeLoadErrorConsumer implements Consumer {

  private final HomePresenter presenter;

  HomeLoadErrorConsumer(HomePresenter presenter) {
    this.presenter = presenter;
  }

  @Override public final void accept(Object throwable) throws Exception {
    presenter.onLoadError();
  }
}
