/*
 * Base activity that sets the layout, runs a prepare hook, registers itself in the shared
 * AppContext activity set and then loads data; onDestroy removes it from that set, so
 * SdkManager.finishActivities can close every open screen.
 */
package com.quabevo.h5sdk.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.quabevo.h5sdk.app.AppContext;

import java.util.HashSet;

public abstract class SimpleActivity extends AppCompatActivity {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutId());
    // prepare runs after setContentView, so subclasses can find their views, and before initData.
    prepare();
    AppContext appContext = AppContext.getInstance();
    if (appContext.activities == null) {
      appContext.activities = new HashSet<>();
    }
    appContext.activities.add(this);
    initData();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  protected void prepare() {
  }

  public abstract int getLayoutId();

  @Override
  public void onDestroy() {
    super.onDestroy();
    AppContext appContext = AppContext.getInstance();
    if (appContext.activities != null) {
      appContext.activities.remove(this);
    }
  }

  public abstract void initData();

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }
}
