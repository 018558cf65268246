/*
 * Passes each scroll change of the WebView on to a single listener, if one is set.
 */
package com.quabevo.h5sdk.helper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that reports scroll changes to one listener.
 */
public class MWebView extends WebView {
    private OnScrollChangedListener onScrollChangedListener;

    public MWebView(Context context) {
        super(context);
    }

    public MWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        // Replaces any earlier listener; passing null stops the callbacks.
        this.onScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so WebView's own scroll handling is done before the listener sees the
        // new (l, t) and old (oldl, oldt) offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
