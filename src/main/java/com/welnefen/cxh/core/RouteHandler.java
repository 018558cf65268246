/*
 * Each method opens one routed destination from the given Context; the two URL methods take their
 * target address from the caller.
 */
package com.welnefen.cxh.core;

import android.content.Context;

/**
 * Opens the screens a routed banner points at.
 */
public interface RouteHandler {
    void openOcrUpdate(Context context);

    void openTravelGuide(Context context);

    void openScan(Context context);

    void openFavorites(Context context);

    void openFeedback(Context context);

    void openAbout(Context context);

    void openCreditLink(Context context, String url);

    void openLink(Context context, String url);
}
