/*
 * Manages the user's login state, token, profile and portrait upload. The flags, token and last
 * mobile go in private preferences, and the User object goes in userStore. Login, logout, refresh
 * and upload build RxJava chains from the ApiService calls and the small Function classes in this
 * package, and those classes reach back into the package-private fields here. A successful login
 * runs through LoginFunction, refreshUserInfo and LoginResultFunction, and logout runs through
 * LogoutFunction into clearLoginState and clearAccountData.
 */
package com.welnefen.cxh.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.welnefen.cxh.App;
import com.welnefen.cxh.bus.RxBus;
import com.welnefen.cxh.core.ApiService;
import com.welnefen.cxh.core.Store;
import com.welnefen.cxh.core.UserManager;
import com.welnefen.cxh.event.LoginStatusChangedEvent;
import com.welnefen.cxh.error.ApiException;
import com.welnefen.cxh.model.User;
import com.welnefen.cxh.model.UserCache;
import com.welnefen.cxh.model.UserInfo;
import com.welnefen.cxh.utils.android.UriUtils;
import com.welnefen.cxh.utils.common.IoUtils;
import com.welnefen.cxh.utils.regex.RegexUtils;
import com.tencent.stat.StatMultiAccount;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.quabevo.h5sdk.app.SdkManager;

import io.reactivex.Observable;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import timber.log.Timber;

public final class UserManagerImpl implements UserManager {
    Context context;
    ApiService apiService;
    SharedPreferences prefs;

    /**
     * User store.
     */
    public Store<User> userStore;
    /**
     * UserCache store.
     * this is where to store cached user info
     */
    public Store<UserCache> userCacheStore;

    private UserCache userCache;
    /**
     * Cached User model instance.
     * If not logged in, it will be null
     */
    @Nullable
    User user;

    /**
     * Holds the in-memory copy of the token. getToken fills it from preferences while it is empty,
     * and clearAccountData resets it to null.
     */
    private String token;

    @Inject
    UserManagerImpl(Context context, ApiService apiService) {
        this.context = context;
        this.apiService = apiService;
        prefs = this.context.getSharedPreferences("UserManagerImpl_preference", Context.MODE_PRIVATE);
    }

    @Override
    public final boolean isLoggedIn() {
        // Only the preference flag decides this. It is set by LoginResultFunction and cleared by
        // clearLoginState, whatever the cached user holds.
        return prefs.getBoolean("UserManagerImpl_user_login", false);
    }

    @Override
    public final Observable<Boolean> logout() {
        return apiService.logout().map(new LogoutFunction(this));
    }

    @Override
    public final boolean clearLoginState() {
        // Two separate commits are made, so the flag is stored before the token is removed.
        // Putting null for a key removes it, so getToken then reads "".
        prefs.edit().putBoolean("UserManagerImpl_user_login", false).commit();
        prefs.edit().putString("UserManagerImpl_user_token", null).commit();
        clearAccountData();
        RxBus.post(new LoginStatusChangedEvent(3));
        SdkManager.getInstance().logout();
        // This is always true, and LogoutFunction passes the value on as the logout result. The
        // return value of clearAccountData is ignored.
        return true;
    }

    @Override
    public final Observable<Boolean> loginByMobile(CharSequence mobile, CharSequence code) {
        // Spaces are removed before validation. Example: "130 0000 0000" becomes "13000000000",
        // which has 11 digits starting with 1 and so matches the pattern below.
        String phone = String.valueOf(mobile).replace(" ", "");
        if (TextUtils.isEmpty(phone)) {
            return Observable.error(new ApiException("您输入的手机号有误，请重新输入"));
        } else if (TextUtils.isEmpty(code) || code.toString().length() < 4) {
            return Observable.error(new ApiException("请输入正确的短信验证码"));
        } else if (!RegexUtils.matches("^[1]\\d{10}$", phone)) {
            return Observable.error(new ApiException("您输入的手机号有误，请重新输入"));
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", phone);
            map.put("code", String.valueOf(code));
            // The login reply goes through LoginFunction into a user-info refresh, and its result
            // reaches LoginResultFunction with the stripped phone number.
            return apiService.loginByVerificationCode(map).flatMap(new LoginFunction(this)).map(new LoginResultFunction(this, phone));
        }
    }

    /**
     * Construct portrait part from uri.
     * Reads the content behind the uri first and falls back to its file path.
     *
     * @return {@code null} if the image could be read neither from the uri nor from its file.
     */
    @Nullable
    final MultipartBody.Part createPortraitPart(@NonNull Uri uri) {
        final String filename;
        // For a content Uri such as .../images/42 the last segment is "42", and it is used as the
        // upload file name. With no segment the default name is used.
        final String fileSegment = uri.getLastPathSegment();
        if (TextUtils.isEmpty(fileSegment)) {
            filename = "portrait.png";//default file name.
        } else {
            filename = fileSegment;
        }

        BufferedInputStream bis = null;
        ByteArrayOutputStream baos = null;
        try {
            // Any exception in this read, including one caused by a null stream, is logged, and
            // control falls through to the file-path attempt below.
            InputStream is = context.getContentResolver().openInputStream(uri);
            bis = new BufferedInputStream(is);
            baos = new ByteArrayOutputStream(1024);
            byte[] tmp = new byte[1024];
            int read;
            // The content is copied into memory in chunks of 1024 bytes, and the whole image is
            // held as one byte array.
            while ((read = bis.read(tmp)) != -1) {
                baos.write(tmp, 0, read);
            }
            byte[] data = baos.toByteArray();
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), data);
            return MultipartBody.Part.createFormData("image", filename, fileBody);
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            // This runs on both the success and the failure path, before the fallback starts.
            IoUtils.closeQuietly(bis, baos);
        }

        try {
            String path = UriUtils.getFilePath(context, uri);
            if (path == null) {
                return null;
            }
            File file = new File(path);
            if (file.exists()) {
                RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
                // The fallback names the part after the file on disk, not after the Uri segment.
                return MultipartBody.Part.createFormData("image", file.getName(), fileBody);
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }
        return null;
    }

    @Override
    public final Observable<Boolean> refreshUserInfo() {
        // The info response is merged into the cached User by UserInfoResponseFunction, and
        // UserSaveFunction then posts an event and persists that User.
        return apiService.getUserInfo().flatMap(new UserInfoResponseFunction(this)).map(new UserSaveFunction(this));
    }

    @Override
    @Nullable
    public final UserInfo getUserInfo() {
        // A logged-out state returns null even if a User is still cached or stored.
        if (!isLoggedIn()) {
            return null;
        } else if (user != null) {
            return user.getUserInfo();
        }

        // This lazily loads the stored User the first time it is needed after a process start, and
        // caches it for later calls.
        user = userStore.load(User.class);
        if (user != null) {
            return user.getUserInfo();
        }
        return null;
    }

    @Override
    @Nullable
    public final User getUser() {
        return user;
    }

    @Override
    public final String getMobile() {
        if (this.getUserInfo() != null && !TextUtils.isEmpty(this.getUserInfo().getMobile())) {
            return this.getUserInfo().getMobile();
        } else {
            // When no info or mobile is available, the number saved at the last login is used, or
            // "" if none was saved.
            return this.prefs.getString("UserManagerImpl_user_last_mobile", "");
        }
    }

    @Override
    public final String getToken() {
        // An empty token is read again from preferences on every call, and a non-empty one is
        // returned from memory.
        if (TextUtils.isEmpty(token)) {
            token = prefs.getString("UserManagerImpl_user_token", "");
            return token;
        } else {
            return token;
        }
    }

    @Override
    public final void setToken(String token) {
        // A null token is stored as "", so getToken never returns null after this call.
        this.token = (token == null) ? "" : token;
        prefs.edit().putString("UserManagerImpl_user_token", this.token).apply();
    }

    @Override
    public final String getUserId() {
        String userId = "";
        if (!isLoggedIn()) {
            return userId;
        }
        UserInfo userInfo = getUserInfo();
        // The result is "" when logged out, when no info exists, or when the id is null.
        if (userInfo == null) {
            return userId;
        }
        return userInfo.getUserId() != null ? userInfo.getUserId() : userId;
    }

    /**
     * Clear user account data: push aliases and accounts, cookies, analytics account
     * and the locally cached user.
     */
    public final boolean clearAccountData() {
        App app = App.getInstance();
        try {
            // Each name returned by the first call is passed to the second one. A failure in
            // either loop is printed and does not stop the rest of the cleanup.
            List<String> allAlias = com.xiaomi.mipush.sdk.h.d(app);
            if (allAlias.size() > 0) {
                for (int i = 0; i < allAlias.size(); i++) {
                    com.xiaomi.mipush.sdk.h.c(app, allAlias.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            List<String> allUserAccount = com.xiaomi.mipush.sdk.h.c(app);
            if (allUserAccount.size() > 0) {
                for (int i = 0; i < allUserAccount.size(); i++) {
                    com.xiaomi.mipush.sdk.h.e(app, allUserAccount.get(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // CookieSyncManager must have an instance before getInstance and sync are called on it.
        CookieSyncManager.createInstance(App.getInstance());
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();

        MobclickAgent.onProfileSignOff();
        StatService.removeMultiAccount(context, StatMultiAccount.AccountType.PHONE_NO);

        user = null;
        token = null;
        boolean userRet = userStore.clear();
        userCache = null;
        boolean userCacheRet = userCacheStore.clear();
        // Both stores are cleared before the results are combined, and the result is true only
        // when both clears succeed.
        return userRet & userCacheRet;
    }

    /**
     * Synchronized on this manager, so saves from concurrent refresh streams do not overlap.
     */
    synchronized final void saveUser(User u) {
        userStore.save(u);
    }

    @Override
    public final Observable<Boolean> uploadPortrait(@NonNull final Uri uri) {
        // defer postpones reading the image until subscription, so the work runs on the
        // subscribing scheduler.
        return Observable.defer(new PortraitUploadCallable(this, uri));
    }
}
