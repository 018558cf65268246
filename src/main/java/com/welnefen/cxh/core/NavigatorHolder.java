/*
 * Static slot for the shared Navigator; null until assigned.
 */
package com.welnefen.cxh.core;

/**
 * Static access to the injected Navigator, set by App.
 */
public final class NavigatorHolder {
    public static Navigator navigator;

    private NavigatorHolder() {
    }
}
