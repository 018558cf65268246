/*
 * Immutable pair of configId and version that OcrPresenter copies out of a ConfigBean, so the view
 * receives only these two values.
 */
package com.quabevo.h5sdk.model.bean;

/**
 * What the identity screen shows of the saved config.
 */
public class FaceOcrViewInfo {
  private final String configId;
  private final String version;

  public FaceOcrViewInfo(String configId, String version) {
    this.configId = configId;
    this.version = version;
  }

  public String getConfigId() {
    return configId;
  }

  public String getVersion() {
    return version;
  }
}
