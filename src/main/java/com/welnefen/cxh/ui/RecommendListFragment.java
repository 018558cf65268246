/*
 * Shows recommendations as rows of a linear layout. onViewCreated finds the list view and attaches
 * the fragment to a presenter taken from the app's Dagger component. From then on the presenter
 * can call showRecommendations. The list field is only assigned in onViewCreated, so that callback
 * must not arrive before the view exists.
 */
package com.welnefen.cxh.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.welnefen.cxh.App;
import com.welnefen.cxh.R;
import com.welnefen.cxh.presenter.RecommendListPresenter;
import com.welnefen.cxh.view.RecommendListView;

import java.util.List;

/** The short list of further recommendations; the presenter loads it on attach. */
public class RecommendListFragment extends RxFragment implements RecommendListView {
  private LinearLayout list;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_recommend_list, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    list = view.findViewById(R.id.recommend_more_list);
    RecommendListPresenter presenter = App.getInstance().daggerComponent.recommendListPresenter();
    presenter.attachView(this);
  }

  @Override
  public void showRecommendations(List recommendations) {
    // Clearing first makes each call replace the earlier rows instead of appending to them.
    list.removeAllViews();
    BannerList.add(list, recommendations);
  }
}
