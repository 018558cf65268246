/*
 * Holds the configId, entryUrl and version fields; only configId and version have getters.
 */
package com.quabevo.h5sdk.model.bean;

/**
 * SDK configuration from GET config; saved as JSON by DataManager.
 */
public class ConfigBean {
  private String configId;
  private String entryUrl;
  private String version;

  public String getConfigId() {
    return configId;
  }

  public String getVersion() {
    return version;
  }
}
