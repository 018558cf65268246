/*
 * Calls finish() on the activity it was built with, unlike OtherWebViewBackListener, which tries
 * the page history first.
 */
package com.quabevo.h5sdk.ui;

import android.view.View;

/**
 * Close button: leaves the screen whatever the page history.
 */
final class CloseClickListener implements View.OnClickListener {
    private final OtherWebViewActivity activity;

    CloseClickListener(OtherWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
