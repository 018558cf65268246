/*
 * Static configuration: an SMS content URI, five app id strings, and cache and image directory
 * paths built from the app cache dir and external storage.
 */
package com.quabevo.h5sdk.app;

import android.os.Environment;

import java.io.File;

public final class Constants {
  public static String smsUri = "content://sms/";
  public static String appIdA = "1000112";
  public static String appIdB = "1000073";
  public static String appIdC = "1000288";
  public static String appIdD = "1000335";
  public static String appIdE = "1002928";
  /**
   * Computed at class load, so AppContext.instance must be set before any member of Constants is
   * first touched, or this line throws a NullPointerException.
   */
  public static final String cacheDataDir =
      AppContext.getInstance().getCacheDir().getAbsolutePath() + File.separator + "data";
  public static final String netCacheDir = cacheDataDir + "/NetCache";
  public static final String sdkRootDir =
      Environment.getExternalStorageDirectory().getAbsolutePath()
          + File.separator
          + "SDKH5";
  public static final String imageDir = sdkRootDir + File.separator + "image";
}
