/*
 * Runs on a background thread from App.onCreate as startup work that App does not wait for. It
 * reads app.appConfig, so it must be created after the App has been injected.
 */
package com.welnefen.cxh;

import com.c.a.a.g;
import com.umeng.commonsdk.UMConfigure;

import io.fabric.sdk.android.c;
import io.realm.q;
import io.realm.t;

final class DeferredInitTask implements Runnable {

    private final App app;

    DeferredInitTask(App app) {
        this.app = app;
    }

    @Override
    public final void run() {

        if (!c.c()) {
            //异常收集
            c.a(app, new com.crashlytics.android.a_2());
        }
        //渠道
        String channelName = !app.appConfig.isRelease() ? g.a(app) : "autoupdate";
        // Release builds always use "autoupdate". Other builds use the result of g.a, and a null
        // or empty result becomes "default".
        if (channelName == null || channelName.isEmpty()) {
            channelName = "default";
        }
        //友盟统计
        UMConfigure.init(app, app.appConfig.getUmengAppKey(), channelName, 1, null);
        UMConfigure.setLogEnabled(!app.appConfig.isRelease());
        //realm配置
        q.a(app);
        t.a_2 builder = new t.a_2();
        if (builder.a != null && builder.a.length() != 0) {
            throw new IllegalStateException("Realm cannot clear its schema when previously configured to use an asset file by calling assetFile().");
        }
        builder.b = true;
        q.a(builder.a());
    }
}
