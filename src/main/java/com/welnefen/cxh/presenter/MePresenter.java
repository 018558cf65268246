/*
 * Drives the "me" screen: it loads menu items from the API, refreshes and renders the current
 * user, and picks the account or login action by login state. Attaching a view sets it to state 2
 * at once. Network calls stop when the fragment view is destroyed and deliver on the injected main
 * scheduler; the user refresh reports back through UserUpdatedConsumer and UserErrorConsumer, and
 * both lead to renderUser.
 */
package com.welnefen.cxh.presenter;

import static com.trello.rxlifecycle2.android.FragmentEvent.DESTROY_VIEW;

import com.welnefen.cxh.annotation.MainScheduler;
import com.welnefen.cxh.core.ApiService;
import com.welnefen.cxh.core.UserManager;
import com.welnefen.cxh.error.ErrorHandler;
import com.welnefen.cxh.model.MeItems;
import com.welnefen.cxh.model.Response;
import com.welnefen.cxh.view.MeView;

import io.reactivex.Scheduler;

import javax.inject.Inject;

public final class MePresenter extends BasePresenter<MeView> {
  private final UserManager userManager;

  public final ApiService apiService;

  public final Scheduler scheduler;

  @Override
  public void attachView(MeView baseView) {
    super.attachView(baseView);
    view.showState(2);
  }

  @Inject
  MePresenter(UserManager userManager, ApiService apiService, @MainScheduler Scheduler scheduler) {
    this.userManager = userManager;
    this.apiService = apiService;
    this.scheduler = scheduler;
  }

  public final void loadMeItems() {
    apiService.getMeItems()
        .compose(bindUntilEvent(DESTROY_VIEW))
        .observeOn(scheduler)
        .subscribe(this::handleMeItems, ErrorHandler.defaultHandler()::onError);
  }

  public final void refreshUser() {
    // When logged out there is nothing to refresh, so the view is rendered straight from the user
    // manager's current state.
    if (userManager.isLoggedIn()) {
      // The user is rendered again whether the refresh succeeds or fails.
      userManager.refreshUserInfo()
          .compose(bindUntilEvent(DESTROY_VIEW))
          .observeOn(scheduler)
          .subscribe(
              new UserUpdatedConsumer(this),
              ErrorHandler.handle(new UserErrorConsumer(this))::onError);
    } else {
      renderUser();
    }
  }

  final void onUserUpdated() throws Exception {
    renderUser();
  }

  final void onUserError() throws Exception {
    renderUser();
  }

  /**
   * Passes only the response's data part to the view; the wrapper is not kept.
   */
  public final void handleMeItems(Response<MeItems> response) throws Exception {
    view.showMeItems(response.getData());
  }

  /**
   * Login state is read again at call time here, not taken from the check made before the refresh
   * started.
   */
  private void renderUser() {
    if (userManager.isLoggedIn()) {
      view.showUser(userManager.getUser());
    } else {
      view.showLoggedOut();
    }
  }

  public final void updateActionState() {
    if (userManager.isLoggedIn()) {
      view.showAccount();
    } else {
      view.showLogin();
    }
  }
}
