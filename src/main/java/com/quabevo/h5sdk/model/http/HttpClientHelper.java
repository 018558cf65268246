/*
 * Each method forwards to the matching Retrofit interface held by ApiService and returns its
 * Observable unchanged, so no request is sent until a caller subscribes. Config and fingerprint go
 * through commonApis, token and logout through baseApis.
 */
package com.quabevo.h5sdk.model.http;

import com.quabevo.h5sdk.model.bean.ConfigBean;
import com.quabevo.h5sdk.model.bean.DeviceFingerResult;
import com.quabevo.h5sdk.model.bean.FingerprintRequest;
import com.quabevo.h5sdk.model.bean.SdkResponse;
import com.quabevo.h5sdk.model.bean.TokenBean;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Network side of DataManager: one method per SDK request.
 */
public class HttpClientHelper {
  private final ApiService apiService;

  public HttpClientHelper(ApiService apiService) {
    this.apiService = apiService;
  }

  public Observable<SdkResponse<ConfigBean>> getConfig() {
    return apiService.commonApis.getConfig();
  }

  public Observable<SdkResponse<DeviceFingerResult>> uploadFingerprint(FingerprintRequest request) {
    return apiService.commonApis.uploadFingerprint(request);
  }

  /**
   * The map is passed straight on as the request body, so its keys become the body's fields.
   */
  public Observable<SdkResponse<TokenBean>> requestToken(Map<String, String> params) {
    return apiService.baseApis.requestToken(params);
  }

  public Observable<SdkResponse<Object>> logout() {
    return apiService.baseApis.logout();
  }
}
