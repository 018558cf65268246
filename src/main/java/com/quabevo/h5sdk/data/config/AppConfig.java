/*
 * Keeps one eagerly created instance whose only method looks up the host app's display label
 * through the SDK's AppContext on every call, so nothing is cached here.
 */
package com.quabevo.h5sdk.data.config;

import com.quabevo.h5sdk.app.AppContext;

/**
 * App facts the SDK's pages send along.
 */
public final class AppConfig {
  private static final AppConfig INSTANCE = new AppConfig();

  private AppConfig() {
  }

  public static AppConfig getInstance() {
    return INSTANCE;
  }

  /**
   * The label of the hosting app, from its ApplicationInfo.
   */
  public String getAppName() {
    AppContext context = AppContext.getInstance();
    // loadLabel resolves the manifest label, including a string resource, through the package
    // manager, and toString flattens any styled text to a plain String.
    return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
  }
}
