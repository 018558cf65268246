/*
 * Recommendations. On view creation the presenter loads page 1, and each tap on recommend_more
 * shows the load-more state and asks for the page after the last one shown. showList appends each
 * page's rows through BannerList with the presenter's isLoggedIn check, and showConfig fills the
 * header text.
 */
package com.welnefen.cxh.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.welnefen.cxh.App;
import com.welnefen.cxh.R;
import com.welnefen.cxh.model.RecommendData;
import com.welnefen.cxh.presenter.RecommendPresenter;
import com.welnefen.cxh.view.RecommendView;

import java.util.List;

/** Recommendations page by page; "更多" appends the next page. */
public class RecommendFragment extends RxFragment implements RecommendView {
  private RecommendPresenter presenter;

  private TextView configText;

  private LinearLayout list;

  /** Pages shown so far; a failed page is asked for again by the next "更多". */
  private int page;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_recommend, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    configText = view.findViewById(R.id.recommend_config);
    list = view.findViewById(R.id.recommend_list);
    view.findViewById(R.id.recommend_more).setOnClickListener(v -> {
      presenter.showLoadMore();
      // Reads page at tap time: after a good page 1, page is 1 and the tap asks for page 2.
      presenter.loadPage(page + 1);
    });
    presenter = App.getInstance().daggerComponent.recommendPresenter();
    presenter.attachView(this);
    presenter.loadPage(1);
  }

  @Override
  public void showState(int state) {
  }

  @Override
  public void showConfig(RecommendData data) {
    if (data != null) {
      configText.setText(data.getTitle() + "\n" + data.getNotes());
    }
  }

  @Override
  public void showList(List items) {
    if (items != null && !items.isEmpty()) {
      // Counts only non-empty pages. If page 2 comes back empty, page stays 1 and the next tap
      // asks for 2 again. If the first load shows nothing, page stays 0 and the tap asks for page
      // 1.
      page++;
    }
    BannerList.add(list, items, presenter::isLoggedIn);
  }

  @Override
  public void finishLoading() {
  }

  @Override
  public void showLogin() {
    LoginActivity.start(requireContext());
  }
}
