// Stand-in for the Xiaomi push client (closed SDK, not served): registration, aliases and user
// accounts are kept in memory.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class h {
    private static final Set<String> aliases = new LinkedHashSet<>();
    private static final Set<String> accounts = new LinkedHashSet<>();
    private static String appId;

    /** Registers push for the app. */
    public static synchronized void a(Context context, String id, String key) {
        appId = id;
        g.log("register push app " + id);
    }

    /** Sets an alias. */
    public static synchronized void b(Context context, String alias) {
        aliases.add(alias);
        g.log("set alias " + alias);
    }

    /** Unsets an alias. */
    public static synchronized void c(Context context, String alias) {
        aliases.remove(alias);
        g.log("unset alias " + alias);
    }

    /** All user accounts. */
    public static synchronized List<String> c(Context context) {
        return new ArrayList<>(accounts);
    }

    /** All aliases. */
    public static synchronized List<String> d(Context context) {
        return new ArrayList<>(aliases);
    }

    /** Unsets a user account. */
    public static synchronized void e(Context context, String account) {
        accounts.remove(account);
        g.log("unset user account " + account);
    }
}
