/*
 * Single entry point to the SDK's data: network calls go straight to HttpClientHelper as
 * Observables, while getters and setters map fields to fixed string keys in Preference or
 * LocalData. NetworkModule's interceptor reads the token, version code and base URL from here on
 * every request, so setting them affects later calls at once.
 */
package com.quabevo.h5sdk.model;

import com.google.gson.Gson;
import com.quabevo.h5sdk.model.bean.ConfigBean;
import com.quabevo.h5sdk.model.bean.DeviceFingerResult;
import com.quabevo.h5sdk.model.bean.FingerprintRequest;
import com.quabevo.h5sdk.model.bean.SdkResponse;
import com.quabevo.h5sdk.model.bean.TokenBean;
import com.quabevo.h5sdk.model.http.HttpClientHelper;
import com.quabevo.h5sdk.model.local.LocalData;
import com.quabevo.h5sdk.model.prefs.Preference;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The SDK's data: requests through HttpClientHelper, values App sets on each start (environment,
 * base URL, entry settings) in LocalData, the session and version settings in Preference.
 */
public class DataManager {
  private final HttpClientHelper httpClientHelper;
  private final LocalData localData;
  private final Preference preference;
  /**
   * One Gson instance converts ConfigBean to and from the JSON string kept under the "config" key.
   */
  private final Gson gson = new Gson();

  public DataManager(
      HttpClientHelper httpClientHelper, LocalData localData, Preference preference) {
    this.httpClientHelper = httpClientHelper;
    this.localData = localData;
    this.preference = preference;
  }

  /**
   * The request methods only forward; unwrapping the SdkResponse envelope is left to
   * RxUtil.handleResult at the caller.
   */
  public Observable<SdkResponse<ConfigBean>> requestConfig() {
    return httpClientHelper.getConfig();
  }

  public Observable<SdkResponse<DeviceFingerResult>> uploadFingerprint(FingerprintRequest request) {
    return httpClientHelper.uploadFingerprint(request);
  }

  public Observable<SdkResponse<TokenBean>> requestToken(Map<String, String> params) {
    return httpClientHelper.requestToken(params);
  }

  public Observable<SdkResponse<Object>> logout() {
    return httpClientHelper.logout();
  }

  /**
   * The saved config, or null before the first successful load.
   */
  public ConfigBean getConfig() {
    String json = preference.getString("config");
    // A missing value gives null without calling Gson; a stored value is parsed into a new
    // ConfigBean on each call.
    return json == null ? null : gson.fromJson(json, ConfigBean.class);
  }

  public void saveConfig(ConfigBean config) {
    // Overwrites the previous config; gson.toJson(null) stores the text "null", which getConfig
    // later parses back to null.
    preference.putString("config", gson.toJson(config));
  }

  /**
   * The app hands over the user's mobile here; SessionManagerImpl.login reads it by getMobile.
   */
  public void setMobile(String mobile) {
    preference.putString("mobile", mobile);
  }

  public String getMobile() {
    return preference.getString("mobile");
  }

  /**
   * Sent as the sdk-token header on every request, empty when unset.
   */
  public String getToken() {
    return preference.getString("token");
  }

  public void setToken(String token) {
    preference.putString("token", token);
  }

  public void setUserId(String userId) {
    preference.putString("user_id", userId);
  }

  public int getLoginState() {
    return preference.getInt("login_state");
  }

  public void setLoginState(int loginState) {
    preference.putInt("login_state", loginState);
  }

  public void setSessionData(String sessionData) {
    preference.putString("session_data", sessionData);
  }

  public void setDeviceId(String deviceId) {
    preference.putString("device_id", deviceId);
  }

  /**
   * Sent as the app-version header on every request; it is a String even though named a code.
   */
  public String getAppVersionCode() {
    return preference.getString("app_version_code");
  }

  public void setAppVersionCode(String versionCode) {
    preference.putString("app_version_code", versionCode);
  }

  public void setAppVersionName(String versionName) {
    preference.putString("app_version_name", versionName);
  }

  public void setAppChannel(String channel) {
    preference.putString("app_channel", channel);
  }

  /**
   * Null until App sets it; requests then keep the SDK's default base URL.
   */
  public String getBaseUrl() {
    // The cast holds because setBaseUrl is the only writer of "base_url" here; the interceptor
    // reads this on each request and ignores null or empty values.
    return (String) localData.get("base_url");
  }

  public void setBaseUrl(String baseUrl) {
    // Takes effect on the next request; the value replaces the default prefix verbatim, so it
    // should end the way the default base URL does.
    localData.put("base_url", baseUrl);
  }

  public void setUserToken(String userToken) {
    localData.put("user_token", userToken);
  }

  public void setUserName(String userName) {
    localData.put("user_name", userName);
  }

  public void setEntryLinkId(String entryLinkId) {
    localData.put("entry_link_id", entryLinkId);
  }

  public void setEntryLinkIdRaiseQuotaH5(String entryLinkId) {
    localData.put("entry_link_id_raise_quota_h5", entryLinkId);
  }

  public void setThirdUniqueId(String thirdUniqueId) {
    localData.put("third_unique_id", thirdUniqueId);
  }

  public void setLivenessId(String livenessId) {
    localData.put("liveness_id", livenessId);
  }

  public void setMappingRole(String mappingRole) {
    localData.put("mapping_role", mappingRole);
  }

  /**
   * Unlike the other LocalData setters, this stores a ConfigBean object rather than a String under
   * "addition_flag".
   */
  public void setAdditionFlag(ConfigBean additionFlag) {
    localData.put("addition_flag", additionFlag);
  }
}
