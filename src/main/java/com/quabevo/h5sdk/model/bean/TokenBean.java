/*
 * Holds the session token and userId; toString prints both, giving TokenBean{token=null,
 * userId=null} when neither is filled.
 */
package com.quabevo.h5sdk.model.bean;

/**
 * Answer of POST token.
 */
public class TokenBean {
  private String token;
  private String userId;

  public String getToken() {
    return token;
  }

  public String getUserId() {
    return userId;
  }

  @Override
  public String toString() {
    return "TokenBean{token=" + token + ", userId=" + userId + "}";
  }
}
