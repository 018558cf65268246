/*
 * Account tab contract: it shows menu items and either the signed-in user or the logged-out state,
 * and can switch to account or login.
 */
package com.welnefen.cxh.view;

import com.welnefen.cxh.model.MeItems;
import com.welnefen.cxh.model.User;

public interface MeView {
  void showState(int state);

  void showMeItems(MeItems items);

  void showUser(User user);

  void showLoggedOut();

  void showAccount();

  void showLogin();
}
