/*
 * Factory over AppModule.provideContext: get returns the module's AppContext typed as Context, and
 * fails rather than return null.
 */
package com.quabevo.h5sdk.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides Context from AppModule.provideContext.
 */
public final class AppContextModule implements Factory<Context> {
  private final AppModule module;

  private AppContextModule(AppModule module) {
    // With assertions off, a null module is caught only at get, as a NullPointerException.
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    // Every get calls the module again, and the module keeps one AppContext, so the same object
    // comes back each time.
    return Preconditions.checkNotNull(
        module.provideContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module) {
    return new AppContextModule(module);
  }
}
