// Stand-in for Fabric (closed SDK, not served): keeps the kits it was started with.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class c {
    private static List<Object> kits;

    /** Whether Fabric is initialised. */
    public static synchronized boolean c() {
        return kits != null;
    }

    public static synchronized void a(Context context, Object... newKits) {
        kits = Arrays.asList(newKits);
    }
}
