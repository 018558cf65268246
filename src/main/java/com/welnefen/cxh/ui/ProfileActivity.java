/*
 * Opened through start. onCreate gives Starters.host a new ProfileFragment and the saved state,
 * and the fragment's onLoggedOut finishes this activity.
 */
package com.welnefen.cxh.ui;

import android.content.Context;
import android.os.Bundle;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/** Hosts ProfileFragment, the ProfileView2 (its presenter binds to fragment events). */
public class ProfileActivity extends RxAppCompatActivity {
  public static void start(Context context) {
    Starters.start(context, ProfileActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Starters.host(this, savedInstanceState, new ProfileFragment());
  }
}
