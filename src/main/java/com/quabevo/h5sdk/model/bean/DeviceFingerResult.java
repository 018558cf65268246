/*
 * Carries the deviceId the server assigns; toString prints DeviceFingerResult{deviceId=null} when
 * the field was never filled.
 */
package com.quabevo.h5sdk.model.bean;

/**
 * Answer of POST fingerprint.
 */
public class DeviceFingerResult {
  private String deviceId;

  public String getDeviceId() {
    return deviceId;
  }

  @Override
  public String toString() {
    return "DeviceFingerResult{deviceId=" + deviceId + "}";
  }
}
