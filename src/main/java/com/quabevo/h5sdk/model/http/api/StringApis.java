package com.quabevo.h5sdk.model.http.api;

/**
 * Calls answered with plain strings; the SDK makes none yet.
 */
public interface StringApis {
}
