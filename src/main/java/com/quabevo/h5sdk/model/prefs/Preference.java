/*
 * Key-value store for strings and ints; each implementation decides what a missing key returns.
 */
package com.quabevo.h5sdk.model.prefs;

/**
 * Values kept across process restarts.
 */
public interface Preference {
  void putString(String key, String value);

  String getString(String key);

  void putInt(String key, int value);

  int getInt(String key);
}
