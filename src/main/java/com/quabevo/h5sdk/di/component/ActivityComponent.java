/*
 * Activity-scoped Dagger component that draws application-wide bindings from AppComponent and the
 * current Activity from ActivityModule. Each inject method fills the injected members of one
 * screen type, so one component instance serves a single activity.
 */
package com.quabevo.h5sdk.di.component;

import com.quabevo.h5sdk.di.module.ActivityModule;
import com.quabevo.h5sdk.di.scope.ActivityScope;
import com.quabevo.h5sdk.ui.AuthFaceLiveResultFailActivity;
import com.quabevo.h5sdk.ui.IdentityAuthenticationActivity;
import com.quabevo.h5sdk.ui.WebViewActivity;

import dagger.Component;

/**
 * Injects the presenters of the SDK's screens; built per activity by BaseActivity.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
  /**
   * Dagger injects the members of the declared parameter type, so each screen type needs its own
   * method here.
   */
  void injectIdentityActivity(IdentityAuthenticationActivity activity);

  void injectWebViewActivity(WebViewActivity activity);

  void injectFaceResultActivity(AuthFaceLiveResultFailActivity activity);
}
