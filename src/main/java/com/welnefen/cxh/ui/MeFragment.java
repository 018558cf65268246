/*
 * The Me tab. On view creation it attaches to MePresenter and loads the item list once, while each
 * resume asks for the user and action state again. The presenter answers through showUser or
 * showLoggedOut for the user line, and through showAccount or showLogin for the single button.
 */
package com.welnefen.cxh.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.welnefen.cxh.App;
import com.welnefen.cxh.R;
import com.welnefen.cxh.model.MeItems;
import com.welnefen.cxh.model.User;
import com.welnefen.cxh.presenter.MePresenter;
import com.welnefen.cxh.view.MeView;

/**
 * The user's own page: who is signed in, one entry (account when signed in, login otherwise) and
 * the item list. User and entry are refreshed on every resume, so they follow a login or logout.
 */
public class MeFragment extends RxFragment implements MeView {
  private MePresenter presenter;

  private TextView userText;

  private Button actionButton;

  private LinearLayout items;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_me, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    userText = view.findViewById(R.id.me_user);
    actionButton = view.findViewById(R.id.me_action);
    items = view.findViewById(R.id.me_items);
    presenter = App.getInstance().daggerComponent.mePresenter();
    presenter.attachView(this);
    presenter.loadMeItems();
  }

  @Override
  public void onResume() {
    super.onResume();
    presenter.refreshUser();
    presenter.updateActionState();
  }

  /**
   * State changes are ignored; this screen shows no loading or failure line.
   */
  @Override
  public void showState(int state) {
  }

  @Override
  public void showMeItems(MeItems meItems) {
    items.removeAllViews();
    if (meItems != null) {
      // The two-argument add opens login-only items here even when signed out.
      BannerList.add(items, meItems.getItems());
    }
  }

  @Override
  public void showUser(User user) {
    // The line is blank when either the user or its info is null.
    if (user != null && user.getUserInfo() != null) {
      userText.setText(user.getUserInfo().getMobile());
    } else {
      userText.setText("");
    }
  }

  @Override
  public void showLoggedOut() {
    userText.setText(R.string.logged_out);
  }

  @Override
  public void showAccount() {
    actionButton.setText(R.string.account);
    // Each call replaces the previous listener, so the button always follows the latest state
    // call.
    actionButton.setOnClickListener(v -> ProfileActivity.start(requireContext()));
  }

  @Override
  public void showLogin() {
    actionButton.setText(R.string.login);
    actionButton.setOnClickListener(v -> LoginActivity.start(requireContext()));
  }
}
