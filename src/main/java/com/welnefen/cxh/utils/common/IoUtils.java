/*
 * closeQuietly closes any number of Closeables in argument order and keeps going after one fails,
 * so a single broken stream never stops the rest from closing.
 */
package com.welnefen.cxh.utils.common;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stream helpers.
 */
public final class IoUtils {
    private IoUtils() {
    }

    /**
     * Closes each non-null stream, ignoring failures.
     */
    public static void closeQuietly(Closeable... closeables) {
        // An empty argument list closes nothing. A null array, as opposed to null elements, throws
        // NullPointerException here.
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                    // nothing left to do with a stream that fails to close
                }
            }
        }
    }
}
