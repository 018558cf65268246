/*
 * Each put opens its own editor and applies at once, so separate puts are never grouped into one
 * write.
 */
package com.quabevo.h5sdk.model.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.quabevo.h5sdk.app.AppContext;

import dagger.internal.Factory;

import javax.inject.Inject;

/**
 * Preference in the SharedPreferences file "h5sdk" of AppContext, which must be set first.
 */
public final class PreferenceSource implements Preference {
  private final SharedPreferences prefs;

  @Inject
  public PreferenceSource() {
    prefs = AppContext.getInstance().getSharedPreferences("h5sdk", Context.MODE_PRIVATE);
  }

  public static Factory<PreferenceSource> create() {
    return PreferenceSource::new;
  }

  @Override
  public void putString(String key, String value) {
    // apply updates memory at once and writes to disk in the background, so a following getString
    // already sees the value.
    prefs.edit().putString(key, value).apply();
  }

  @Override
  public String getString(String key) {
    return prefs.getString(key, null);
  }

  @Override
  public void putInt(String key, int value) {
    prefs.edit().putInt(key, value).apply();
  }

  @Override
  public int getInt(String key) {
    // A missing key gives 0, so a stored 0 and no value look the same.
    return prefs.getInt(key, 0);
  }
}
