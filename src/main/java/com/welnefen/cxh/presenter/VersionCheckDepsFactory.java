/*
 * Supplies VersionCheckDeps to the Dagger graph. create stores six providers (Context, ApiService,
 * AppConfig, UserManager, Scheduler and AppConfig2), and get() pulls one value from each and hands
 * them to the VersionCheckDeps constructor. The factory holds no state beyond those providers, so
 * two get() calls yield two separate VersionCheckDeps objects.
 */
package com.welnefen.cxh.presenter;

import android.content.Context;

import com.welnefen.cxh.core.ApiService;
import com.welnefen.cxh.core.AppConfig;
import com.welnefen.cxh.core.AppConfig2;
import com.welnefen.cxh.core.UserManager;

import dagger.internal.Factory;
import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Dagger factory for VersionCheckDeps. Every get() builds a new instance and calls each of the six
 * providers once, so any scoping is up to the providers.
 */
public final class VersionCheckDepsFactory implements Factory<VersionCheckDeps> {
  /**
   * Provider of the Android Context, whose value is the first constructor argument.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * Holds the AppConfig2 provider; its value is the sixth and last constructor argument.
   */
  private final Provider<AppConfig2> settingsProvider;

  private VersionCheckDepsFactory(
      Provider<Context> contextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<UserManager> userManagerProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<AppConfig2> settingsProvider) {
    // These asserts only run when Java assertions are enabled. Otherwise a null provider shows up
    // as a NullPointerException on the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert userManagerProvider != null;
    this.userManagerProvider = userManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public VersionCheckDeps get() {
    // Java evaluates the arguments left to right, context first and AppConfig2 last, so if one
    // provider throws, the providers after it are never called.
    return new VersionCheckDeps(
        contextProvider.get(),
        apiServiceProvider.get(),
        appConfigProvider.get(),
        userManagerProvider.get(),
        schedulerProvider.get(),
        settingsProvider.get());
  }

  /**
   * The only way to get an instance, since the constructor is private.
   */
  public static Factory<VersionCheckDeps> create(
      Provider<Context> contextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<UserManager> userManagerProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<AppConfig2> settingsProvider) {
    return new VersionCheckDepsFactory(
        contextProvider,
        apiServiceProvider,
        appConfigProvider,
        userManagerProvider,
        schedulerProvider,
        settingsProvider);
  }
}
