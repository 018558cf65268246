/*
 * Handles errors for ProfileView. onLoadError reports a failed load, and onError shows an
 * ApiException's message as a type 1 message. The class itself starts no requests.
 */
package com.welnefen.cxh.presenter;

import com.welnefen.cxh.annotation.MainScheduler;
import com.welnefen.cxh.core.ApiService;
import com.welnefen.cxh.core.UserManager;
import com.welnefen.cxh.error.ApiException;
import com.welnefen.cxh.view.ProfileView;

import javax.inject.Inject;

import io.reactivex.Scheduler;

public final class ProfilePresenter extends BasePresenter<ProfileView> {

    public final UserManager userManager;

    private final ApiService apiService;

    public final Scheduler scheduler;

    @Inject
    ProfilePresenter(
            UserManager userManager,
            ApiService apiService,
            @MainScheduler Scheduler scheduler) {
        this.userManager = userManager;
        this.apiService = apiService;
        this.scheduler = scheduler;
    }

    /**
     * Package-private so that ProfileLoadErrorConsumer, in the same package, can call it.
     */
    final void onLoadError() throws Exception {
        mView.showLoadError();
    }

    public final void onError(ApiException error) throws Exception {
        mView.showMessage(1, error.getMessage());
    }
}
