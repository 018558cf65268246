/*
 * One-slot persistence contract: save replaces, load reads back, clear removes.
 */
package com.welnefen.cxh.core;

/**
 * Keeps one object in app-private storage.
 */
public interface Store<T> {
    /**
     * @return the saved object, or null if none is saved.
     */
    T load(Class<T> type);

    /**
     * Reports whether the object was written instead of throwing.
     */
    boolean save(T value);

    /**
     * @return true if nothing is saved afterwards.
     */
    boolean clear();
}
