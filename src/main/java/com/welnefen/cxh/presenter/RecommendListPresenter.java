/*
 * Loads a short list of recommendations once per presenter and hands it to RecommendListView. The
 * first attach sends a request with a page size of 5, bound to the fragment view's destroy event
 * and delivered on the injected main scheduler; failures go to RecommendErrorConsumer as a toast.
 */
package com.welnefen.cxh.presenter;

import static com.trello.rxlifecycle2.android.FragmentEvent.DESTROY_VIEW;

import com.welnefen.cxh.annotation.MainScheduler;
import com.welnefen.cxh.core.ApiService;
import com.welnefen.cxh.core.UserManager;
import com.welnefen.cxh.error.ErrorHandler;
import com.welnefen.cxh.view.RecommendListView;

import io.reactivex.Scheduler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public final class RecommendListPresenter extends BasePresenter<RecommendListView> {
  private final UserManager userManager;
  private final ApiService apiService;
  private final Scheduler scheduler;

  @Inject
  RecommendListPresenter(
      UserManager userManager, ApiService apiService, @MainScheduler Scheduler scheduler) {
    this.userManager = userManager;
    this.apiService = apiService;
    this.scheduler = scheduler;
  }

  @Override
  public void attachView(RecommendListView baseView) {
    super.attachView(baseView);
    // Recommendations are only requested on the first attach.
    if (firstLoad) {
      loadMoreContent();
      firstLoad = false;
    }
  }

  private void loadMoreContent() {
    // With no API service the method does nothing and the view gets no list.
    if (apiService != null) {
      Map<String, String> params = new HashMap<>();
      params.put("pageSize", "5");
      apiService
          .getRecommendMorn(params)
          .compose(bindUntilEvent(DESTROY_VIEW))
          .observeOn(scheduler)
          .subscribe(
              response -> {
                List data = response.getData();
                List introduction;
                // The list is cut to at most 5 items even though 5 were asked for; for example 8
                // returned items give indexes 0 to 4, while 3 items pass through whole. subList
                // returns a view backed by the response list, not a copy.
                if (data.size() > 5) {
                  introduction = data.subList(0, 5);
                } else {
                  introduction = data;
                }
                view.showRecommendations(introduction);
              },
              ErrorHandler.handle(RecommendErrorConsumer.INSTANCE)::onError);
    }
  }
}
