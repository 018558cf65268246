/*
 * Runs the session network flows through DataManager with RxJava: loading config, which on success
 * starts the device fingerprint upload; requesting a token for login; and logging out. Results are
 * written back through DataManager, whose package-private field the helper classes in this package
 * also use. Every subscription is added to one lazily created CompositeDisposable.
 */
package com.quabevo.h5sdk.helper.session;

import com.google.gson.Gson;
import com.quabevo.h5sdk.app.AppContext;
import com.quabevo.h5sdk.helper.device.DeviceFingerprintHelper;
import com.quabevo.h5sdk.helper.device.DeviceInfoCollectorFactory;
import com.quabevo.h5sdk.helper.util.CallbackObserver;
import com.quabevo.h5sdk.helper.util.Logger;
import com.quabevo.h5sdk.helper.util.RxUtil;
import com.quabevo.h5sdk.model.DataManager;
import com.quabevo.h5sdk.model.bean.ConfigBean;
import com.quabevo.h5sdk.model.bean.DeviceFingerResult;
import com.quabevo.h5sdk.model.bean.TokenBean;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * desc   : 1.获取设备指纹 2.获取Token 3.获取配置文件config
 */

public final class SessionManagerImpl implements SessionManager {
    /**
     * Stays null until the first addDisposable call.
     */
    protected CompositeDisposable disposables;
    /**
     * DataManager
     */
    DataManager dataManager;
    /**
     * Supplies the device info list that uploadDeviceFinger maps into a fingerprint request.
     */
    private DeviceFingerprintHelper deviceInfoCollector;

    private Gson gson;

    public SessionManagerImpl() {
        // Dependencies come from the AppContext singleton rather than being passed in.
        this.dataManager = AppContext.getAppComponent().getDataManager();
        this.deviceInfoCollector = DeviceInfoCollectorFactory.create(AppContext.getInstance());
        this.gson = new Gson();
    }

    @Override
    public void loadConfig() {
        addDisposable(dataManager.requestConfig()
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CallbackObserver() {
                    @Override
                    public final void onNext(Object value) {
                        ConfigBean configBean = (ConfigBean) value;
                        SessionManagerImpl.this.dataManager.saveConfig(configBean);
                        // Saving the config comes first, and the fingerprint upload starts only
                        // from here, after a successful config response.
                        uploadDeviceFinger();
                    }

                    @Override
                    public final void onError(Throwable e) {
                        super.onError(e);
                        Logger.init();
                        Logger.log("Vii", "configBean error = " + e);
                    }
                }));
    }

    public void uploadDeviceFinger() {
        // Device info is collected on the io scheduler, FingerprintMapper turns the list into the
        // upload request, and that response then passes through applySchedulers and handleResult
        // before reaching onNext.
        addDisposable((Disposable) deviceInfoCollector.getDeviceInfos().subscribeOn(Schedulers.io())
                .flatMap(new FingerprintMapper(this))
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CallbackObserver(null) {
                    @Override
                    public final void onNext(Object value) {
                        DeviceFingerResult deviceFingerResult = (DeviceFingerResult) value;
                        Logger.init();
                        Logger.log("Vii", "deviceFingerResult=" + deviceFingerResult);
                        // Stores the returned device id. No onError is overridden here, so
                        // failures go to CallbackObserver's own handling.
                        SessionManagerImpl.this.dataManager.setDeviceId(deviceFingerResult.getDeviceId());
                    }
                }));
    }

    @Override
    public void login(LoginCallback callback) {
        // The token request carries only the stored mobile number, under the key "mobile".
        String mobile = dataManager.getMobile();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        addDisposable(dataManager.requestToken(map)
                .compose(RxUtil.applySchedulers())
                .compose(RxUtil.handleResult())
                .subscribeWith(new CallbackObserver(null) {

                    @Override
                    public final void onNext(Object value) {
                        TokenBean tokenBean = (TokenBean) value;
                        Logger.init();
                        Logger.log("Vii", "token=" + tokenBean);
                        SessionManagerImpl.this.dataManager.setToken(tokenBean.getToken());
                        SessionManagerImpl.this.dataManager.setUserId(tokenBean.getUserId());
                        // Token, user id and login state 1 are saved before callback.onSuccess
                        // runs, so the callback sees the new session; the logout actions reset the
                        // state to 0.
                        SessionManagerImpl.this.dataManager.setLoginState(1);
                        callback.onSuccess();
                    }

                    @Override
                    public final void onError(Throwable e) {
                        super.onError(e);
                        Logger.init();
                        Logger.log("Vii", "token error=" + e);
                        // On failure only the exception message reaches the callback; stored
                        // session fields stay unchanged.
                        callback.onFailure(e.getMessage());
                    }
                }));
    }

    @Override
    public void logout() {
        // No handleResult step here: ClearSessionAction runs on any emitted response and
        // ClearSessionErrorAction on error, and both clear the local session.
        addDisposable(dataManager.logout()
                .compose(RxUtil.applySchedulers())
                .subscribe(new ClearSessionAction(this), new ClearSessionErrorAction(this)));
    }

    /**
     * Creates the composite lazily so that each chain this manager starts is held in one place.
     */
    private void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

}
