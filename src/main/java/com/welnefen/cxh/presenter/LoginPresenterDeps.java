/*
 * Holds the login collaborators injected through the constructor, plus a view and a lifecycle
 * provider that stay null until assigned later. Consumers in this package read its public fields:
 * ErrorMessageConsumer uses loginView and TokenSaveConsumer uses userManager.
 */
package com.welnefen.cxh.presenter;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.welnefen.cxh.annotation.MainScheduler;
import com.welnefen.cxh.core.ApiService;
import com.welnefen.cxh.core.AppResources;
import com.welnefen.cxh.core.UserManager;
import com.welnefen.cxh.view.LoginView;

import io.reactivex.Scheduler;
import javax.inject.Inject;

public final class LoginPresenterDeps {
    private Context context;
    public final AppResources appContext;
    public final ApiService apiService;
    public final UserManager userManager;
    public final Scheduler mainScheduler;
    /**
     * Not injected. It must be assigned before ErrorMessageConsumer receives an error, because
     * that consumer dereferences it.
     */
    public LoginView loginView;
    public LifecycleProvider<FragmentEvent> lifecycleProvider;

    @Inject
    LoginPresenterDeps(Context context, AppResources appContext, ApiService apiService, UserManager userManager, @MainScheduler Scheduler mainScheduler) {
        this.context = context;
        this.appContext = appContext;
        this.apiService = apiService;
        this.userManager = userManager;
        this.mainScheduler = mainScheduler;
    }
}
