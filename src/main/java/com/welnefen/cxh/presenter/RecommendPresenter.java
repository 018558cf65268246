/*
 * Drives the recommendation page: it loads the config and one page of the list, calls
 * finishLoading when the list request ends, and checks login on request. Attaching a view sets
 * state 1 and showLoadMore sets state 2. Requests are bound to the fragment view's destroy event
 * and deliver on the injected main scheduler; list errors come back through
 * RecommendListErrorConsumer to onListError.
 */
package com.welnefen.cxh.presenter;

import static com.trello.rxlifecycle2.android.FragmentEvent.DESTROY_VIEW;

import com.welnefen.cxh.annotation.MainScheduler;
import com.welnefen.cxh.core.ApiService;
import com.welnefen.cxh.core.UserManager;
import com.welnefen.cxh.error.ErrorHandler;
import com.welnefen.cxh.model.RecommendData;
import com.welnefen.cxh.view.RecommendView;

import io.reactivex.Scheduler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public final class RecommendPresenter extends BasePresenter<RecommendView> {
  private final UserManager userManager;

  private final ApiService apiService;

  private final Scheduler scheduler;

  @Override
  public void attachView(RecommendView view) {
    super.attachView(view);
    this.view.showState(1);
  }

  @Inject
  RecommendPresenter(UserManager userManager, ApiService apiService, @MainScheduler Scheduler scheduler) {
    this.userManager = userManager;
    this.apiService = apiService;
    this.scheduler = scheduler;
  }

  public final void loadPage(int page) {
    // The first page also loads the recommendation config.
    if (page == 1) {
      // The config and list requests run side by side, not in order, so either may answer first,
      // and a config failure only shows a toast without stopping the list.
      if (apiService != null) {
        apiService
            .getRecommendConfig()
            .compose(bindUntilEvent(DESTROY_VIEW))
            .observeOn(scheduler)
            .subscribe(
                response -> {
                  RecommendData data = response.getData();
                  view.showConfig(data);
                },
                ErrorHandler.handle(RecommendConfigErrorConsumer.INSTANCE)::onError);
      }
      loadList(page);
    } else {
      loadList(page);
    }
  }

  private void loadList(int page) {
    if (apiService != null) {
      Map<String, String> params = new HashMap<>();
      // The page number goes out as text, for example page 3 becomes "3"; pages other than 1 skip
      // the config request.
      params.put("page", String.valueOf(page));
      apiService
          .getRecommendList(params)
          .compose(bindUntilEvent(DESTROY_VIEW))
          .observeOn(scheduler)
          .subscribe(
              response -> {
                List data = response.getData();
                view.showList(data);
                // finishLoading is called after the list is shown here and also on error, so the
                // view leaves its loading state either way.
                view.finishLoading();
              },
              ErrorHandler.handle(new RecommendListErrorConsumer(this))::onError);
    }
  }

  final void onListError() throws Exception {
    view.finishLoading();
  }

  public final void showLoadMore() {
    view.showState(2);
  }

  public final boolean isLoggedIn() {
    // Returns false and also asks the view to show login when no user is logged in.
    if (!userManager.isLoggedIn()) {
      view.showLogin();
      return false;
    }

    return true;
  }
}
