/*
 * Shows one web page whose URL arrives as an intent extra set by createIntent, inside an MWebView
 * under a toolbar with back and close icons, a title and a progress bar. initData finds the views
 * and installs a WebViewClient that keeps navigation inside the view and shows the close icon once
 * there is history. It also installs a WebChromeClient that drives the progress bar and title, and
 * shows native dialogs for JavaScript alert and confirm. It then configures the settings and loads
 * the URL with extra headers. The back key steps through page history before leaving, and
 * onDestroy blanks, detaches and destroys the view; every callback relies on initData having set
 * the view fields first.
 */
package com.quabevo.h5sdk.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quabevo.h5sdk.R;
import com.quabevo.h5sdk.base.SimpleActivity;
import com.quabevo.h5sdk.data.config.AppConfig;
import com.quabevo.h5sdk.helper.view.MWebView;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class OtherWebViewActivity extends SimpleActivity {

    MWebView webView;

    ProgressBar progressBar;

    ImageView backButton;

    ImageView closeButton;

    TextView titleView;

    RelativeLayout toolBar;

    View transparentSpace;

    /**
     * Read from the intent in initData; getStringExtra gives null when the activity was started
     * without the "webview_url" extra.
     */
    private String url;
    int requestCode = -1;

    /**
     * The extra key must match the one read in initData, so starting the activity through this
     * method is what supplies the page to load.
     */
    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, OtherWebViewActivity.class);
        intent.putExtra("webview_url", url);
        return intent;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.h5sdk_activity_web_other;
    }

    @Override
    public final void initData() {
        webView = findViewById(R.id.web_view);
        backButton = findViewById(R.id.iv_back);
        closeButton = findViewById(R.id.iv_close);
        titleView = findViewById(R.id.tv_title);
        progressBar = findViewById(R.id.progress_bar);
        toolBar = findViewById(R.id.tool_bar);
        transparentSpace = findViewById(R.id.space_transparent);

        backButton.setOnClickListener(new OtherWebViewBackListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every link itself rather than passing it
                // to another app.
                return false;
            }

            @Override
            public final void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Checked after every page load: on the first page there is no history, so close
                // stays hidden; after following one link it appears.
                if (webView.canGoBack()) {
                    closeButton.setVisibility(View.VISIBLE);
                } else {
                    closeButton.setVisibility(View.GONE);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public final void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // the loading bar is only visible while progress is strictly between 0 and 100
                if ((newProgress < 100) && newProgress > 0) {
                    if (progressBar.getVisibility() != View.VISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Both 0 and 100 land here, so the bar is hidden before loading starts and
                    // once the page completes.
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public final void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleView.setText(title);
            }

            @Override
            public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Returning true marks each console message as handled, so it is not passed on to
                // the default handling.
                return true;
            }

            @Override
            public final boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                String origin = extractOrigin(url);
                // The dialog cannot be dismissed without a button, so the JsResult is always
                // completed and the waiting script resumes.
                new AlertDialog.Builder(OtherWebViewActivity.this)
                        .setTitle(origin)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                (dialog, which) -> result.confirm())
                        .setCancelable(false)
                        .create()
                        .show();

                // Returning true tells the WebView this app shows the alert and will complete the
                // result itself.
                return true;
            }

            @Override
            public final boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                String origin = extractOrigin(url);
                // OK calls confirm, so the page's confirm() returns true; Cancel calls cancel, so
                // it returns false.
                new AlertDialog.Builder(OtherWebViewActivity.this)
                        .setTitle(origin)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                (dialog, which) -> result.confirm())
                        .setNegativeButton(android.R.string.cancel,
                                (dialog, which) -> result.cancel())
                        .setCancelable(false)
                        .create()
                        .show();

                return true;
            }

            @Override
            public final boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                String acceptType = "";
                String[] acceptTypes;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    acceptTypes = fileChooserParams.getAcceptTypes();
                } else {
                    acceptTypes = new String[0];
                }
                for (int i = 0; i < acceptTypes.length; i++) {
                    if (acceptTypes[i] != null && acceptTypes[i].length() != 0) {
                        String line = acceptTypes[i] + ";";
                        acceptType += line;
                    }
                }
                acceptType.length();

                // Returning true means the app has taken the callback and is responsible for
                // delivering the chosen files, or null, to it.
                FileChooserHelper.create(filePathCallback);
                return true;
            }

            // Reduces a URL to "protocol://host", or to its path for file URLs; falls back to the given string.
            private String extractOrigin(String webViewUrl) {
                String origin = webViewUrl;
                try {
                    URL url = new URL(webViewUrl);
                    String host = url.getHost();
                    if (host != null && !host.isEmpty()) {
                        origin = url.getProtocol() + "://" + host;
                    } else if (webViewUrl.startsWith("file:")) {
                        String file = url.getFile();
                        if (file != null && !file.isEmpty()) {
                            origin = file;
                        }
                    }
                } catch (Exception ex) {
                }
                return origin;
            }
        });
        // Matches the 0 to 100 range that onProgressChanged reports.
        progressBar.setMax(100);
        webView.setOnScrollChangedListener(new ScrollListener(this));
        // Remote inspection is turned on only for debuggable builds; the setting is static and
        // applies to every WebView in the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            MWebView.setWebContentsDebuggingEnabled(true);
        }
        WebSettings WS = webView.getSettings();
        WS.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        WS.setDefaultTextEncodingName("utf-8");
        // enable DOM storage API usage
        WS.setDomStorageEnabled(true);
        // Pages are fetched from the network on each load instead of being served from the HTTP
        // cache.
        WS.setCacheMode(WebSettings.LOAD_NO_CACHE);
        String cachePath = getFilesDir().getAbsolutePath() + "/crp";
        WS.setDatabasePath(cachePath);
        WS.setAppCachePath(cachePath);
        WS.setAppCacheEnabled(true);
        String appName = AppConfig.getInstance().getAppName();
        // Reads the default agent before replacing it and prefixes it with no separator, giving
        // for an app named "Foo" something like "Foo-ANDROIDMozilla/5.0 ...".
        WS.setUserAgentString(appName + "-ANDROID" + WS.getUserAgentString());
        WS.setJavaScriptEnabled(true);
        WS.setJavaScriptCanOpenWindowsAutomatically(true);
        WS.setAllowFileAccess(true);
        WS.setAllowContentAccess(true);
        WS.setUseWideViewPort(true);
        WS.setLoadWithOverviewMode(true);
        WS.setLoadsImagesAutomatically(true);
        WS.setSupportZoom(true);
        WS.setBuiltInZoomControls(true);
        WS.setDisplayZoomControls(false);

        url = getIntent().getStringExtra("webview_url");
        // These headers go only with this first request; later navigations inside the page are
        // sent without them.
        Map<String, String> httpHeaders = new HashMap<>();
        httpHeaders.put("app-name", appName);
        httpHeaders.put("xfy-version-code", "30503");
        webView.loadUrl(url, httpHeaders);
    }

    @Override
    public void onBackPressed() {
        // The back key walks back through page history first and finishes the activity only when
        // none is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Loading an empty document first stops the current page's scripts and media before
            // the view is torn down.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);

            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            // The view is removed from its parent before destroy, since a WebView still attached
            // to a window should not be destroyed.
            webView.destroy();
        }
        super.onDestroy();
    }
}
