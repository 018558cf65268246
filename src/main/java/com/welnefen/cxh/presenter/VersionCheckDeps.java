/*
 * Bundles what a version check needs and runs it. checkVersion fetches the version info, observes
 * it on the main scheduler and hands the response to VersionCheckConsumer. Any error goes to
 * VersionNoUpdateConsumer, so a failure looks like no update. context, view and lifecycleProvider
 * are public and mutable, and the consumers read context and view from this object.
 */
package com.welnefen.cxh.presenter;

import android.content.Context;

import com.welnefen.cxh.annotation.MainScheduler;
import com.welnefen.cxh.core.ApiService;
import com.welnefen.cxh.core.AppConfig;
import com.welnefen.cxh.core.AppConfig2;
import com.welnefen.cxh.core.UserManager;
import com.welnefen.cxh.model.Response;
import com.welnefen.cxh.model.VersionInfo;
import com.welnefen.cxh.view.VersionCheckView;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import javax.inject.Inject;

public final class VersionCheckDeps {
    public Context context;

    public final ApiService apiService;

    private final UserManager userManager;

    public final AppConfig appConfig;

    public final Scheduler mainScheduler;

    private final AppConfig2 configHolder;

    /**
     * Not injected. Both consumers dereference it, so it must be set before checkVersion is
     * called.
     */
    public VersionCheckView view;

    /**
     * Optional. When null, the request is not tied to any lifecycle.
     */
    public LifecycleProvider<ActivityEvent> lifecycleProvider;

    @Inject
    VersionCheckDeps(Context context, ApiService apiService, AppConfig appConfig, UserManager userManager, @MainScheduler Scheduler mainScheduler, AppConfig2 configHolder) {
        this.context = context;
        this.apiService = apiService;
        this.userManager = userManager;
        this.mainScheduler = mainScheduler;
        this.configHolder = configHolder;
        this.appConfig = appConfig;
    }

    /**
     * Asks the server for the latest version; view must be set. Ends at DESTROY when
     * lifecycleProvider is set.
     */
    public final void checkVersion() {
        Observable<Response<VersionInfo>> check = apiService.getVersionInfo().observeOn(mainScheduler);
        if (lifecycleProvider != null) {
            // bindUntilEvent completes the stream at DESTROY, so a reply arriving later reaches
            // neither consumer.
            check = check.compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY));
        }
        // The Disposable from subscribe is not kept, so without a lifecycle provider the request
        // runs until it finishes.
        check.subscribe(new VersionCheckConsumer(this), new VersionNoUpdateConsumer(this));
    }
}
