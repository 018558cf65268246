/*
 * Consumer that reads a version response and shows either the update dialog or the no-update view,
 * using the context and view held in VersionCheckDeps.
 */
package com.welnefen.cxh.presenter;

import com.welnefen.cxh.model.Response;
import com.welnefen.cxh.model.VersionInfo;
import com.welnefen.cxh.utils.android.AppVersionUtils;

import io.reactivex.functions.Consumer;
import logging.core.Logger;

public final class VersionCheckConsumer implements Consumer {
    private final VersionCheckDeps deps;

    @Override
    public void accept(Object result) {
        Response response = (Response)result;
        VersionInfo info;
        // A null response or null data counts as no update and is logged.
        if (response != null && response.getData() != null) {
            info = (VersionInfo)response.getData();
            int versionCode = info.getVersionCode();
            // An update is offered only when the installed version code is strictly lower. For
            // example, installed 12 against server 13 shows the dialog, while 13 against 13 shows
            // no update.
            if (AppVersionUtils.getVersionCode(deps.context) < versionCode) {
                deps.view.showUpdateDialog(info);
            } else {
                deps.view.showNoUpdate();
            }
        } else {
            deps.view.showNoUpdate();
            Logger.info("check version with null response!");
        }

    }

    public VersionCheckConsumer(VersionCheckDeps deps) {
        this.deps = deps;
    }
}
