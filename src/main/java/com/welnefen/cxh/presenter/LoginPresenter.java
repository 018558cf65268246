/*
 * Drives SMS login. On the first bind it fetches a token into the user manager. sendCode requests
 * a verification code, then streams a countdown to the view. login signs in with the mobile number
 * and code. Callbacks reach the view through small Consumer and Function classes and are observed
 * on the main scheduler. unbind disposes the login and countdown subscriptions before the base
 * class unbinds.
 */
package com.welnefen.cxh.presenter;

import com.welnefen.cxh.R;
import com.welnefen.cxh.annotation.MainScheduler;
import com.welnefen.cxh.core.ApiService;
import com.welnefen.cxh.core.UserManager;
import com.welnefen.cxh.error.ApiException;
import com.welnefen.cxh.error.ErrorHandler;
import com.welnefen.cxh.view.SmsLoginView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import javax.inject.Inject;

public final class LoginPresenter extends BasePresenter<SmsLoginView> {
    public final UserManager userManager;
    public final ApiService apiService;
    public final Scheduler mainScheduler;
    public Disposable loginDisposable;
    /**
     * Shared by the bind-time token fetch and sendCode. Each assignment replaces the previous
     * handle, so unbind disposes only the latest.
     */
    private Disposable countdownDisposable;

    @Override
    public final void bind(Object boundView) {
        super.bind(boundView);
        // needsLoad makes the token fetch run only on this presenter's first bind. The fetch is
        // bound to DESTROY_VIEW, and its errors show as type-1 messages.
        if (this.needsLoad) {
            this.needsLoad = false;
            if (this.apiService != null) {
                this.countdownDisposable = this.apiService.getToken().compose(bindLifecycle(FragmentEvent.DESTROY_VIEW)).observeOn(this.mainScheduler).subscribe(new TokenLogConsumer(this), ErrorHandler.create(error -> view.showMessage(1, error.getMessage()))::handle);


            }
        }
    }

    @Inject
    public LoginPresenter(UserManager userManager, ApiService apiService, @MainScheduler Scheduler mainScheduler) {
        this.userManager = userManager;
        this.apiService = apiService;
        this.mainScheduler = mainScheduler;
    }

    /**
     * Sends the code, then counts 60 down to 0 once a second. Input is disabled on subscribe and
     * enabled again only on failure; the loading from startCountdown is hidden once ticks arrive.
     */
    @SuppressWarnings("unchecked")
    public final void sendCode(String phone) {
        // The reply to the send-code request is flat-mapped into the one-second interval from
        // startCountdown. CountdownFunction then maps tick n to 60 - n.
        Observable<Integer> countdown = this.apiService.sendVerificationCode(phone).doOnSubscribe(new DisableInputConsumer(this)).observeOn(this.mainScheduler).flatMap(new SendCodeFunction(this, phone)).map(CountdownFunction.INSTANCE);
        // take(61) keeps ticks 0 to 60, so the view sees 60, 59 and so on down to 0, and then the
        // stream completes. For example, tick 15 shows 45.
        this.countdownDisposable = countdown.take(61).observeOn(this.mainScheduler).compose(bindLifecycle(FragmentEvent.DESTROY_VIEW)).compose(withLoading(null)).doOnNext(seconds -> dismissLoading()).subscribe(this::showCountdown, ErrorHandler.create(this::onSendCodeFailed)::handle);
    }

    public final void login(String mobile, String code) {
        // Each call replaces loginDisposable. Success clears the inputs and shows a message;
        // failure shows the ApiException message.
        this.loginDisposable = this.userManager.loginByMobile(mobile, code).observeOn(this.mainScheduler).subscribe(new LoginSuccessConsumer(this), ErrorHandler.create(this::showError)::handle);
    }

    /**
     * Called through SendCodeFunction once the code request emits. It shows the send hint with the
     * phone number and the loading view, then returns ticks starting at once with 0.
     */
    final ObservableSource startCountdown(String phone) throws Exception {
        this.view.showMessage(0, this.appContext.getString(R.string.login_verification_send_hint, phone));
        this.view.showLoading();
        return Observable.interval(0L, 1L, TimeUnit.SECONDS);
    }

    public final void dismissLoading() throws Exception {
        // Checks isLoading, so the hide call reaches the view only while loading is marked as
        // shown. doOnNext in sendCode calls this on every tick.
        if (this.isLoading) {
            this.view.hideLoading();
        }

    }

    public void showCountdown(Integer seconds) throws Exception {
        this.view.updateCountdown(seconds.intValue());
    }

    public void showError(ApiException apiException) throws Exception {
        this.view.showMessage(1, apiException.getMessage());
    }

    final void disableInput() throws Exception {
        this.view.setInputEnabled(false);
    }

    final void onLoginSuccess() throws Exception {
        this.view.clearInputs();
        this.view.showMessage(0, "登录成功");
    }

    /**
     * Re-enables the inputs that DisableInputConsumer turned off, since a failed send starts no
     * countdown.
     */
    public final void onSendCodeFailed(ApiException apiException) throws Exception {
        this.view.setInputEnabled(true);
        this.view.showMessage(1, apiException.getMessage());
    }

    @Override
    public final void unbind() {
        // Each subscription is disposed only if it is set and still live; the base class then
        // unbinds the view.
        if (this.loginDisposable != null && !this.loginDisposable.isDisposed()) {
            this.loginDisposable.dispose();
        }

        if (this.countdownDisposable != null && !this.countdownDisposable.isDisposed()) {
            this.countdownDisposable.dispose();
        }

        super.unbind();
    }
}
