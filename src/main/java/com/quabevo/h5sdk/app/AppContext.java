/*
 * Wraps the host Context and holds process-wide static state: the current AppContext, the root
 * AppComponent, and the set of live activities that SimpleActivity fills and
 * SdkManager.finishActivities finishes and empties.
 */
package com.quabevo.h5sdk.app;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.quabevo.h5sdk.di.component.AppComponent;

import java.util.Set;

public final class AppContext extends ContextWrapper {

  public static AppContext instance;
  public static AppComponent appComponent;
  public Set<Activity> activities;

  public AppContext(Context context) {
    super(context);
  }

  public static AppContext getInstance() {
    return instance;
  }

  public static AppComponent getAppComponent() {
    return appComponent;
  }
}
