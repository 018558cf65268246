/*
 * Serves as the final map step of loginByMobile and records the completed login. It marks the user
 * as logged in, stores the phone number, posts a status event, signs the phone number in with the
 * analytics agents and the SdkManager, and reports the account with a time window.
 */
package com.welnefen.cxh.manager;

import com.welnefen.cxh.bus.RxBus;
import com.welnefen.cxh.event.LoginStatusChangedEvent;
import com.tencent.stat.StatMultiAccount;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.quabevo.h5sdk.app.SdkManager;

import io.reactivex.functions.Function;

final class LoginResultFunction implements Function<Boolean, Boolean> {
    private final UserManagerImpl userManager;
    private final String phone;

    LoginResultFunction(UserManagerImpl userManagerImpl, String phone) {
        this.userManager = userManagerImpl;
        this.phone = phone;
    }

    public final Boolean apply(Boolean bool) throws Exception {
        // A null input returns false. Every non-null value goes on to record the login and returns
        // true.
        if (bool == null) {
            return false;
        }

        // commit writes synchronously, so the login flag and the last mobile are on disk before
        // the event below is posted.
        this.userManager.prefs.edit().putBoolean("UserManagerImpl_user_login", true).putString("UserManagerImpl_user_last_mobile", this.phone).commit();
        // Status 1 is posted here; clearLoginState posts 3.
        RxBus.post(new LoginStatusChangedEvent(1));
        MobclickAgent.onProfileSignIn(this.phone);
        SdkManager.getInstance().login(this.phone);

        StatMultiAccount statMultiAccount = new StatMultiAccount(StatMultiAccount.AccountType.PHONE_NO, this.phone);
        long nowSeconds = System.currentTimeMillis() / 1000;
        statMultiAccount.setLastTimeSec(nowSeconds);
        // The expiry is the current time in seconds plus 1440 seconds. Example: 1000 becomes 2440.
        statMultiAccount.setExpireTimeSec(nowSeconds + 1440);
        StatService.reportMultiAccount(userManager.context, statMultiAccount);

        return true;
    }
}
