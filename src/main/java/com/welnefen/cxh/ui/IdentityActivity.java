/*
 * Opened through start. onCreate passes the saved state and a new IdentityFormFragment to
 * Starters.host, and the form later swaps itself for FaceOcrFragment.
 */
package com.welnefen.cxh.ui;

import android.content.Context;
import android.os.Bundle;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/** Identity verification: the form first, then ID card and face capture. */
public class IdentityActivity extends RxAppCompatActivity {
  public static void start(Context context) {
    Starters.start(context, IdentityActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Starters.host(this, savedInstanceState, new IdentityFormFragment());
  }
}
