/*
 * Loads the rights data and shows it on RightsView, or shows the error message on failure.
 * Attaching a view sets state 1, and showLoadMore sets state 2. The request stops when the
 * fragment view is destroyed, and results arrive on the injected main scheduler.
 */
package com.welnefen.cxh.presenter;

import com.welnefen.cxh.annotation.MainScheduler;
import com.welnefen.cxh.core.ApiService;
import com.welnefen.cxh.core.UserManager;
import com.welnefen.cxh.error.ApiException;
import com.welnefen.cxh.error.ErrorHandler;
import com.welnefen.cxh.model.Response;
import com.welnefen.cxh.model.RightsData;
import com.welnefen.cxh.view.RightsView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Scheduler;

import javax.inject.Inject;

public final class RightsPresenter extends BasePresenter<RightsView> {
  private final UserManager userManager;

  public final ApiService apiService;

  public final Scheduler scheduler;

  @Override
  public void attachView(RightsView baseView) {
    super.attachView(baseView);
    view.showState(1);
  }

  @Inject
  RightsPresenter(UserManager userManager, ApiService apiService, @MainScheduler Scheduler scheduler) {
    this.userManager = userManager;
    this.apiService = apiService;
    this.scheduler = scheduler;
  }

  public final void loadRights() {
    apiService.getRights()
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .observeOn(scheduler)
        .subscribe(this::handleRights, ErrorHandler.handle(this::onRightsError)::onError);
  }

  /**
   * Passes only the response's data part to the view.
   */
  public final void handleRights(Response<RightsData> response) throws Exception {
    view.showRights(response.getData());
  }

  public final void onRightsError(ApiException exception) throws Exception {
    // The message is shown with 1 as the first argument, the same value the toast consumers pass.
    view.showMessage(1, exception.getMessage());
  }

  public final void showLoadMore() {
    view.showState(2);
  }
}
