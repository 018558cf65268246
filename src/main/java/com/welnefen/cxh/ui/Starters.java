package com.welnefen.cxh.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Opens a screen from any context; outside an activity it needs a new task. */
final class Starters {
  private Starters() {
  }

  static void start(Context context, Class<? extends Activity> screen) {
    Intent intent = new Intent(context, screen);
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }
}
