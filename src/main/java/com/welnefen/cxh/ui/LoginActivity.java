package com.welnefen.cxh.ui;

import android.content.Context;
import android.os.Bundle;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.welnefen.cxh.R;

/** Hosts LoginFragment; closes after a successful login. */
public class LoginActivity extends RxAppCompatActivity {
  public static void start(Context context) {
    Starters.start(context, LoginActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fragment);
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .add(R.id.fragment_container, new LoginFragment())
          .commit();
    }
  }
}
