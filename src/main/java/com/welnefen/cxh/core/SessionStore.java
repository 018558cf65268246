/*
 * Implements RouteHandler by starting activities: two targets open native screens, four open HTML
 * pages built by AppConfig.getPageUrl, and credit links go through the SDK's login first. Every
 * plain web page ends in openLink, which starts OtherWebViewActivity.
 */
package com.welnefen.cxh.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quabevo.h5sdk.app.OpenPageLoginCallback;
import com.quabevo.h5sdk.app.SdkManager;
import com.quabevo.h5sdk.ui.OtherWebViewActivity;
import com.welnefen.cxh.ui.AddCardActivity;
import com.welnefen.cxh.ui.IdentityActivity;

/**
 * Opens the app's screens and web pages for routed banners. Pages come from the API host; credit
 * links open in the SDK after its login.
 */
public class SessionStore implements RouteHandler {
    /**
     * Source of the page URLs.
     */
    private final AppConfig appConfig;

    public SessionStore(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    @Override
    public void openOcrUpdate(Context context) {
        IdentityActivity.start(context);
    }

    @Override
    public void openTravelGuide(Context context) {
        // Resolves to the api host followed by "pages/travel.html".
        openLink(context, appConfig.getPageUrl("travel"));
    }

    @Override
    public void openScan(Context context) {
        AddCardActivity.start(context);
    }

    @Override
    public void openFavorites(Context context) {
        openLink(context, appConfig.getPageUrl("favorites"));
    }

    @Override
    public void openFeedback(Context context) {
        openLink(context, appConfig.getPageUrl("feedback"));
    }

    @Override
    public void openAbout(Context context) {
        openLink(context, appConfig.getPageUrl("about"));
    }

    @Override
    public void openCreditLink(Context context, String url) {
        SdkManager sdkManager = SdkManager.getInstance();
        // The page is opened by OpenPageLoginCallback after the SDK login, so no activity is
        // started here directly.
        sdkManager.sessionManager.login(new OpenPageLoginCallback(sdkManager, context, "h5", url));
    }

    @Override
    public void openLink(Context context, String url) {
        Intent intent = OtherWebViewActivity.createIntent(context, url);
        // Outside an activity a new task is needed to start one.
        if (!(context instanceof Activity)) {
            // Without this flag, startActivity from an application or service context throws an
            // AndroidRuntimeException.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
