/*
 * Card-adding screen contract: the loading indicator plus the card result callbacks.
 */
package com.welnefen.cxh.view;

public interface AddCardView extends LoadingView {
  void showToast(String message);

  void onCardInvalid();

  void showCardAdded();
}
