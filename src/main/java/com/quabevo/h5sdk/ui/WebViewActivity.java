/*
 * createIntent stores the start URL under the extra webview_url, initData loads it, and the
 * WebViewClient set in initView sees each navigation. A navigation whose URL starts with
 * BACK_ENTRANCE_URL is not loaded: the presenter posts the back event and the activity closes.
 */
package com.quabevo.h5sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quabevo.h5sdk.R;
import com.quabevo.h5sdk.base.BaseActivity;
import com.quabevo.h5sdk.base.contract.CommonContract;
import com.quabevo.h5sdk.presenter.H5Presenter;

/**
 * The SDK's web page. The page goes back to the app by loading BACK_ENTRANCE_URL.
 */
public class WebViewActivity extends BaseActivity<H5Presenter>
        implements CommonContract.CommonView {

    public static final String BACK_ENTRANCE_URL = "h5sdk://back_entrance";

    WebView webView;

    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webview_url", url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate, so prepare() attaches the presenter.
        createComponent().injectWebViewActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.h5sdk_activity_web_view;
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith(BACK_ENTRANCE_URL)) {
                    presenter.backEntrance();
                    finish();
                    // true tells WebView the URL is handled, so it does not try to load the h5sdk
                    // scheme itself.
                    return true;
                }
                // Any other URL returns false and WebView loads it in place.
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // Reads the extra written by createIntent; both sides must use the same key.
        webView.loadUrl(getIntent().getStringExtra("webview_url"));
    }
}
