/*
 * Factory over AppModule.providePreference: get fetches a PreferenceSource and returns it
 * unchanged as the Preference interface, since the module only passes it through.
 */
package com.quabevo.h5sdk.di.module;

import com.quabevo.h5sdk.model.prefs.Preference;
import com.quabevo.h5sdk.model.prefs.PreferenceSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides Preference from AppModule.providePreference.
 */
public final class PreferenceModule implements Factory<Preference> {
  private final AppModule module;

  /**
   * The PreferenceSource provider decides whether get hands out one object or a new one each time;
   * this class adds no caching.
   */
  private final Provider<PreferenceSource> preferenceSourceProvider;

  private PreferenceModule(AppModule module, Provider<PreferenceSource> preferenceSourceProvider) {
    assert module != null;
    this.module = module;
    assert preferenceSourceProvider != null;
    this.preferenceSourceProvider = preferenceSourceProvider;
  }

  @Override
  public Preference get() {
    // A null PreferenceSource would make the module return null, which checkNotNull turns into a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providePreference(preferenceSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Preference> create(
      AppModule module,
      Provider<PreferenceSource> preferenceSourceProvider) {
    return new PreferenceModule(module, preferenceSourceProvider);
  }
}
