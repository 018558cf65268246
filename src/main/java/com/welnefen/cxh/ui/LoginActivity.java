/*
 * Opened through start. onCreate hands Starters.host a new LoginFragment with the saved state, and
 * the fragment's clearInputs finishes this activity.
 */
package com.welnefen.cxh.ui;

import android.content.Context;
import android.os.Bundle;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/** Hosts LoginFragment; closes after a successful login. */
public class LoginActivity extends RxAppCompatActivity {
  public static void start(Context context) {
    Starters.start(context, LoginActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Starters.host(this, savedInstanceState, new LoginFragment());
  }
}
