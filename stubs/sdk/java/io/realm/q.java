// Stand-in for Realm (Realm needs native code, not served here): init and the default configuration.
package io.realm;

import android.content.Context;

public class q {
    static Context appContext;
    static t defaultConfiguration;

    public static synchronized void a(Context context) {
        appContext = context.getApplicationContext();
    }

    public static synchronized void a(t configuration) {
        defaultConfiguration = configuration;
    }
}
