/*
 * Builds the portrait upload when the stream is subscribed, not when it is created. It turns the
 * Uri into a multipart part, sends it with changePortrait, and then chains into a user-info
 * refresh.
 */
package com.welnefen.cxh.manager;

import android.net.Uri;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

import okhttp3.MultipartBody;

final class PortraitUploadCallable implements Callable<Observable<Boolean>> {
    private final UserManagerImpl userManager;
    private final Uri uri;

    PortraitUploadCallable(UserManagerImpl userManagerImpl, Uri uri) {
        userManager = userManagerImpl;
        this.uri = uri;
    }

    @Override
    public final Observable<Boolean> call() throws Exception {

        MultipartBody.Part portraitPart = userManager.createPortraitPart(uri);
        // createPortraitPart returns null when the image cannot be read. In that case the stream
        // completes with no value and no error.
        if (portraitPart == null) {
            return Observable.empty();
        }
        return userManager.apiService.changePortrait(portraitPart)
                .flatMap(new UserInfoRefreshFunction(userManager));
    }
}
