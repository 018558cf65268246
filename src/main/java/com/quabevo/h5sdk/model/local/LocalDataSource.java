/*
 * Every method holds the instance lock, so put and get from different threads see one consistent
 * map.
 */
package com.quabevo.h5sdk.model.local;

import dagger.internal.Factory;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Map-backed LocalData; null values are kept.
 */
public final class LocalDataSource implements LocalData {
  private final Map<String, Object> values = new HashMap<>();

  @Inject
  public LocalDataSource() {
  }

  /**
   * Each get() of this factory builds a new, empty store.
   */
  public static Factory<LocalDataSource> create() {
    return LocalDataSource::new;
  }

  @Override
  public synchronized void put(String key, Object value) {
    values.put(key, value);
  }

  @Override
  public synchronized Object get(String key) {
    // Returns null both for a missing key and for a key stored with null.
    return values.get(key);
  }
}
