/*
 * Reads activity.webView at click time instead of keeping its own reference, so that field must be
 * set before the first click.
 */
package com.quabevo.h5sdk.ui;

import android.view.View;

/**
 * Back button: one step back in the page history, or closes the screen at its first page.
 */
final class OtherWebViewBackListener implements View.OnClickListener {
    private final OtherWebViewActivity activity;

    OtherWebViewBackListener(OtherWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
