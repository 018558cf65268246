/*
 * Factory that turns ActivityModule.provideActivity into a Provider: each get asks the module
 * again and fails instead of returning null.
 */
package com.quabevo.h5sdk.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides Activity from ActivityModule.provideActivity.
 */
public final class ActivityProviders implements Factory<Activity> {
  private final ActivityModule module;

  private ActivityProviders(ActivityModule module) {
    // Java assertions run only when enabled; with them off, a null module shows up later as a
    // NullPointerException in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    // checkNotNull throws a NullPointerException with this message if provideActivity gave null,
    // so callers of get never receive null.
    return Preconditions.checkNotNull(
        module.provideActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(ActivityModule module) {
    return new ActivityProviders(module);
  }
}
