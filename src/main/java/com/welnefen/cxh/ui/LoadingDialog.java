/*
 * Wraps one ProgressDialog, created on the first show with that context and reused afterwards. The
 * user cannot cancel it, and calling hide or isShowing before any show does nothing.
 */
package com.welnefen.cxh.ui;

import android.app.ProgressDialog;
import android.content.Context;

/** Modal loading indicator; a screen is busy while it shows. */
final class LoadingDialog {
  private ProgressDialog dialog;

  void show(Context context, String message) {
    if (dialog == null) {
      dialog = new ProgressDialog(context);
      dialog.setCancelable(false);
    }
    dialog.setMessage(message);
    dialog.show();
  }

  void hide() {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  boolean isShowing() {
    return dialog != null && dialog.isShowing();
  }
}
