/*
 * Keeps the given map itself, not a copy, so later changes to that map change the body.
 */
package com.quabevo.h5sdk.model.bean;

import java.util.Map;

/**
 * Body of POST fingerprint: {"params":{...}}.
 */
public class FingerprintRequest {
  private final Map<String, Object> params;

  public FingerprintRequest(Map<String, Object> params) {
    this.params = params;
  }
}
