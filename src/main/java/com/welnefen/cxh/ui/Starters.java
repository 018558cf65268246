/*
 * Two static helpers for screens. start launches an activity class from any kind of context. host
 * gives an activity the shared container layout and adds its single fragment once.
 */
package com.welnefen.cxh.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.welnefen.cxh.R;

/** Opens a screen from any context; outside an activity it needs a new task. */
final class Starters {
  private Starters() {
  }

  static void start(Context context, Class<? extends Activity> screen) {
    Intent intent = new Intent(context, screen);
    if (!(context instanceof Activity)) {
      // Starting an activity from a non-activity context, such as the application, without this
      // flag makes startActivity throw.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  /** Shows a screen's one fragment in the shared container layout. */
  static void host(AppCompatActivity activity, Bundle savedInstanceState, Fragment fragment) {
    activity.setContentView(R.layout.activity_fragment);
    // On recreation the fragment manager restores the earlier fragment by itself, so adding again
    // would stack a second copy; the passed fragment then goes unused.
    if (savedInstanceState == null) {
      activity.getSupportFragmentManager().beginTransaction()
          .add(R.id.fragment_container, fragment)
          .commit();
    }
  }
}
