/*
 * Contract for the session: login, logout, refresh and portrait upload run as Observables emitting
 * success, while the getters read current state synchronously and the user objects may be null.
 */
package com.welnefen.cxh.core;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.welnefen.cxh.model.User;
import com.welnefen.cxh.model.UserInfo;

import io.reactivex.Observable;

/**
 * Login state, token and the signed-in user.
 */
public interface UserManager {
    boolean isLoggedIn();

    Observable<Boolean> logout();

    boolean clearLoginState();

    Observable<Boolean> loginByMobile(CharSequence mobile, CharSequence code);

    Observable<Boolean> refreshUserInfo();

    @Nullable
    UserInfo getUserInfo();

    @Nullable
    User getUser();

    String getMobile();

    String getToken();

    void setToken(String token);

    String getUserId();

    Observable<Boolean> uploadPortrait(Uri uri);
}
