/*
 * Supplies the activity passed in at construction, so every activity-scoped object in one
 * component shares that same Activity instance.
 */
package com.quabevo.h5sdk.di.module;

import android.app.Activity;

import com.quabevo.h5sdk.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
  private final Activity activity;

  public ActivityModule(Activity activity) {
    this.activity = activity;
  }

  @Provides
  @ActivityScope
  Activity provideActivity() {
    return activity;
  }
}
