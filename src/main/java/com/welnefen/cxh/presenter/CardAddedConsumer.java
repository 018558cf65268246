/*
 * Success callback for the add-card request that ignores the response value and tells
 * AddCardPresenter the card was added, which then updates its view.
 */
package com.welnefen.cxh.presenter;

import io.reactivex.functions.Consumer;

final class CardAddedConsumer implements Consumer<Object> {
  private final AddCardPresenter presenter;

  CardAddedConsumer(AddCardPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void accept(Object response) throws Exception {
    presenter.onCardAdded();
  }
}
