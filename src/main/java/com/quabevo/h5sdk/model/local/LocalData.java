/*
 * A plain key-to-object store; callers cast values back themselves.
 */
package com.quabevo.h5sdk.model.local;

/**
 * In-memory values for this process; App sets them again on every start.
 */
public interface LocalData {
  void put(String key, Object value);

  Object get(String key);
}
