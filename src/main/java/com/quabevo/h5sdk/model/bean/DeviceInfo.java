/*
 * Immutable name and value pair: both fields are final and set only by the constructor, which
 * accepts null for either.
 */
package com.quabevo.h5sdk.model.bean;

/**
 * One collected device value, sent as a fingerprint parameter.
 */
public class DeviceInfo {
  private final String name;
  private final String value;

  public DeviceInfo(String name, String value) {
    this.name = name;
    this.value = value;
  }

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }
}
