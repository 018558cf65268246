/*
 * Home tab. On view creation it attaches to HomePresenter and starts loading, and the presenter
 * then drives the state line and the banner list through the HomeView callbacks.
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
import com.welnefen.cxh.model.HomeData;
import com.welnefen.cxh.presenter.HomePresenter;
import com.welnefen.cxh.view.HomeView;

/** Home: the banner list; state 0 shows loading, state 2 a failure. */
public class HomeFragment extends RxFragment implements HomeView {
  private HomePresenter presenter;

  private TextView stateText;

  private LinearLayout bannerList;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_home, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    stateText = view.findViewById(R.id.home_state);
    bannerList = view.findViewById(R.id.banner_list);
    presenter = App.getInstance().daggerComponent.homePresenter();
    presenter.attachView(this);
    presenter.loadHomeData();
  }

  @Override
  public void showState(int state) {
    // Only state 0 reads as loading; any other value, not just 2, shows the failure text.
    stateText.setText(state == 0 ? R.string.state_loading : R.string.state_failed);
  }

  @Override
  public void showHomeData(HomeData data) {
    // Cleared first because BannerList only appends, so a reload would otherwise duplicate the
    // rows.
    bannerList.removeAllViews();
    if (data != null) {
      // Uses the two-argument add, so banners that need a login open here whether or not anyone is
      // signed in.
      BannerList.add(bannerList, data.getBanners());
    }
  }

  @Override
  public void finishLoading() {
    stateText.setText("");
  }
}
