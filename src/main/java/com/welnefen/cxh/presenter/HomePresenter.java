/*
 * Loads home data for HomeView. attachView resets the view to state 0; loadHomeData fetches data,
 * shows it and finishes loading on the main scheduler. Errors go through HomeLoadErrorConsumer,
 * which finishes loading and switches to state 2.
 */
package com.welnefen.cxh.presenter;

import com.welnefen.cxh.annotation.MainScheduler;
import com.welnefen.cxh.core.ApiService;
import com.welnefen.cxh.core.UserManager;
import com.welnefen.cxh.error.Functions;
import com.welnefen.cxh.view.HomeView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import javax.inject.Inject;

import io.reactivex.Scheduler;

public final class HomePresenter extends BasePresenter<HomeView> {

  private final UserManager userManager;

  private final ApiService apiService;

  private final Scheduler scheduler;

  @Override public final void attachView(HomeView view) {
    super.attachView(view);
      // There is no first-attach guard, so every attach resets the view to state 0.
      mView.showState(0);
  }

  @Inject HomePresenter(
      UserManager userManager,
      ApiService apiService,
      @MainScheduler Scheduler scheduler) {
    this.userManager = userManager;
    this.apiService = apiService;
    this.scheduler = scheduler;
  }

  public final void loadHomeData() {
    // When apiService is null nothing is requested, and finishLoading is never called.
    if (apiService != null) {
      apiService.getHomeData()
                      .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                      .observeOn(scheduler)
                      .subscribe(response -> {
                                      mView.showHomeData(response.getData());
                                      mView.finishLoading();
                      }, Functions.errorHandler(new HomeLoadErrorConsumer(this))::onError);
    }
  }

  /**
   * Loading is finished before the error state is shown, so the view does not keep loading while
   * showing the error.
   */
  final void onLoadError() throws Exception {
    mView.finishLoading();
    showErrorState();
  }

  public final void showErrorState() {
    mView.showState(2);
  }
}
