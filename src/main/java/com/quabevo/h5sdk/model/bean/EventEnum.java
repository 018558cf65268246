package com.quabevo.h5sdk.model.bean;

/**
 * Events SdkManager reacts to.
 */
public enum EventEnum {
  /** The web page asked to go back to the app. */
  BACK_ENTRANCE,
  /** The server no longer accepts the SDK token. */
  LOGIN_FAILURE
}
