/*
 * Shows a title and a list of rights for the user. onViewCreated looks up both views, attaches the
 * fragment to a presenter from the app's Dagger component and only then asks it to load, so the
 * fields are set before any result can arrive. Results arrive in showRights and typed messages
 * become short toasts, while showState ignores every state it gets.
 */
package com.welnefen.cxh.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.welnefen.cxh.App;
import com.welnefen.cxh.R;
import com.welnefen.cxh.model.RightsData;
import com.welnefen.cxh.presenter.RightsPresenter;
import com.welnefen.cxh.view.RightsView;

/** The signed-in user's rights. */
public class RightsFragment extends RxFragment implements RightsView {
  private TextView titleText;

  private LinearLayout list;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_rights, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    titleText = view.findViewById(R.id.rights_title);
    list = view.findViewById(R.id.rights_list);
    RightsPresenter presenter = App.getInstance().daggerComponent.rightsPresenter();
    presenter.attachView(this);
    // attachView comes first so the presenter already has this view registered when the load is
    // requested.
    presenter.loadRights();
  }

  @Override
  public void showState(int state) {
  }

  @Override
  public void showRights(RightsData data) {
    // The list is emptied even for null data, so a null result leaves an empty list under whatever
    // title was shown before.
    list.removeAllViews();
    if (data != null) {
      titleText.setText(data.getTitle());
      BannerList.add(list, data.getRights());
    }
  }

  @Override
  public void showMessage(int type, String message) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
  }
}
