/*
 * Generic over the payload type, so each call names its data, as in SdkResponse<TokenBean>.
 */
package com.quabevo.h5sdk.model.bean;

/**
 * Envelope of every SDK answer: {"code","message","data"}; code "0" means success.
 */
public class SdkResponse<T> {
  private String code;
  private String message;
  private T data;

  /**
   * Compares as a string, so a null code or "00" is not success.
   */
  public boolean isSuccess() {
    return "0".equals(code);
  }

  public String getMessage() {
    return message;
  }

  public T getData() {
    return data;
  }
}
