/*
 * Bundles the three API interfaces so one injected object reaches every endpoint; the fields are
 * package-private, so HttpClientHelper in the same package reads them directly.
 */
package com.quabevo.h5sdk.model.http;

import com.quabevo.h5sdk.model.http.api.BaseApis;
import com.quabevo.h5sdk.model.http.api.CommonApis;
import com.quabevo.h5sdk.model.http.api.StringApis;

import javax.inject.Inject;

/**
 * The three Retrofit APIs in one object.
 */
public final class ApiService {
  final CommonApis commonApis;
  final BaseApis baseApis;
  final StringApis stringApis;

  @Inject
  public ApiService(CommonApis commonApis, BaseApis baseApis, StringApis stringApis) {
    this.commonApis = commonApis;
    this.baseApis = baseApis;
    this.stringApis = stringApis;
  }
}
