// Stand-in for DebugBottle's installer (closed SDK, not served): a() starts setup, b() enables it.
package com.exyui.android.debugbottle.a;

public class a_2 {
    static boolean installing;
    static boolean enabled;

    public static void a() {
        installing = true;
    }

    public static void b() {
        enabled = installing;
    }
}
