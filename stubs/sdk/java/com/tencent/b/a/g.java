// Stand-in for a Tencent MTA service starter (closed SDK, not served): marks the statistics
// service as started for the app.
package com.tencent.b.a;

import android.content.Context;

public class g {
    static Context appContext;

    public static void b(Context context) {
        appContext = context.getApplicationContext();
    }
}
