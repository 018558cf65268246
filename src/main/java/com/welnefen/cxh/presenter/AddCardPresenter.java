/*
 * Checks a scanned card and, if it has a number, submits it to the API, then reports the outcome
 * to AddCardView. The request is tied to the activity's destroy event, shows a loading message
 * while it runs, and delivers results on the injected main scheduler; success reaches onCardAdded
 * through CardAddedConsumer.
 */
package com.welnefen.cxh.presenter;

import static com.trello.rxlifecycle2.android.ActivityEvent.DESTROY;

import android.text.TextUtils;

import com.welnefen.cxh.annotation.MainScheduler;
import com.welnefen.cxh.core.ApiService;
import com.welnefen.cxh.error.ErrorHandler;
import com.welnefen.cxh.model.Card;
import com.welnefen.cxh.view.AddCardView;

import io.reactivex.Scheduler;
import timber.log.Timber;

import javax.inject.Inject;

public final class AddCardPresenter extends BasePresenter2<AddCardView> {
  private final ApiService apiService;

  private final Scheduler scheduler;

  @Inject
  public AddCardPresenter(ApiService apiService, @MainScheduler Scheduler scheduler) {
    this.apiService = apiService;
    this.scheduler = scheduler;
  }

  public final void addCard(Card card) {
    Timber.d("result = %s", card.getCardNumber());
    // An empty or null card number stops here, so no request is sent and the view gets both the
    // toast and onCardInvalid.
    if (TextUtils.isEmpty(card.getCardNumber())) {
      view.showToast("无效的二维码");
      view.onCardInvalid();
    } else {
      apiService.createCard(card)
          .compose(bindUntilEvent(DESTROY))
          .compose(bindLoading("卡片添加中..."))
          .observeOn(scheduler)
          .subscribe(
              new CardAddedConsumer(this),
              ErrorHandler.handle(
                  exception -> view.showToast(exception.getMessage()))::onError);
    }
  }

  final void onCardAdded() throws Exception {
    view.showCardAdded();
  }
}
