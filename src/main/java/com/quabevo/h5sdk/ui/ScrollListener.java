/*
 * Only the new vertical offset t is used: t = 0 sets the background transparent, while any t > 0,
 * say 120, sets the ARGB colour 0x1F000000, a translucent black.
 */
package com.quabevo.h5sdk.ui;

import android.graphics.Color;

import com.quabevo.h5sdk.helper.view.MWebView;

/**
 * Shows the divider under the tool bar while the page is scrolled away from its top.
 */
final class ScrollListener implements MWebView.OnScrollChangedListener {
    private final OtherWebViewActivity activity;

    ScrollListener(OtherWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        activity.transparentSpace.setBackgroundColor(t > 0 ? 0x1F000000 : Color.TRANSPARENT);
    }
}
