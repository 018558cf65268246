/*
 * Base for activities with an injected presenter. createComponent builds a per-activity Dagger
 * component from the app component and an ActivityModule for this activity. prepare, called from
 * SimpleActivity.onCreate after the layout is set, runs initView and then attaches this activity
 * to the presenter. onDestroy detaches the presenter before the base teardown, and toasts go
 * through ToastUtils.
 */
package com.quabevo.h5sdk.base;

import com.xinyongfei.common.utils.android.ToastUtils;
import com.quabevo.h5sdk.app.AppContext;
import com.quabevo.h5sdk.di.component.ActivityComponent;
import com.quabevo.h5sdk.di.component.AppComponent;
import com.quabevo.h5sdk.di.component.DaggerActivityComponent;
import com.quabevo.h5sdk.di.module.ActivityModule;

import dagger.internal.Preconditions;

import javax.inject.Inject;

public abstract class BaseActivity<T extends Presenter> extends SimpleActivity implements
    MessageView {

  // 使用DI注入
  @Inject public T presenter;

  /**
   * Needs AppContext.appComponent to be set; checkNotNull throws if it is null.
   */
  protected final ActivityComponent createComponent() {
    DaggerActivityComponent.ActivityComponentBuilder builder = DaggerActivityComponent.builder();
    builder.appComponent = Preconditions.checkNotNull(AppContext.getAppComponent());
    builder.activityModule = Preconditions.checkNotNull(new ActivityModule(this));
    if (builder.activityModule == null) {
      throw new IllegalStateException(ActivityModule.class.getCanonicalName() +
          " must be set");
    }
    if (builder.appComponent == null) {
      throw new IllegalStateException(AppComponent.class.getCanonicalName() +
          " must be set");
    }
    return new DaggerActivityComponent(builder);
  }

  @Override
  protected final void prepare() {
    super.prepare();
    initView();
    // The presenter is attached only if it was injected before prepare runs; otherwise no view is
    // attached.
    if (presenter != null) {
      presenter.attachView(this);
    }
  }

  @Override
  public void onDestroy() {
    if (presenter != null) {
      presenter.detachView();
    }
    super.onDestroy();
  }

  public abstract void initView();

  @Override
  public final void showToast(String message) {
    ToastUtils.toast(1, message);
  }
}
