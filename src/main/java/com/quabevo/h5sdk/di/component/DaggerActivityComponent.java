/*
 * Dagger activity component that injects presenters into three activities. initialize wires a
 * DataManager provider that reads from the app component, a factory for each of the OCR, H5 and
 * Home presenters built on it, and a members injector per activity built on the matching presenter
 * provider. The inject methods only forward to those injectors. The builder must carry both the
 * app component and the ActivityModule before the constructor runs.
 */
package com.quabevo.h5sdk.di.component;

import android.app.Activity;

import com.quabevo.h5sdk.di.module.ActivityModule;
import com.quabevo.h5sdk.di.module.ActivityProviders;
import com.quabevo.h5sdk.model.DataManager;
import com.quabevo.h5sdk.presenter.H5Presenter;
import com.quabevo.h5sdk.presenter.H5PresenterFactory;
import com.quabevo.h5sdk.presenter.HomePresenter;
import com.quabevo.h5sdk.presenter.HomePresenterFactory;
import com.quabevo.h5sdk.presenter.OcrPresenter;
import com.quabevo.h5sdk.presenter.OcrPresenterFactory;
import com.quabevo.h5sdk.ui.AuthFaceLiveResultFailActivity;
import com.quabevo.h5sdk.ui.AuthFaceLiveResultFailActivityInjector;
import com.quabevo.h5sdk.ui.IdentityAuthenticationActivity;
import com.quabevo.h5sdk.ui.IdentityAuthenticationActivityInjector;
import com.quabevo.h5sdk.ui.WebViewActivity;
import com.quabevo.h5sdk.ui.WebViewActivityInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  private Provider<Activity> activityProvider;

  private Provider<DataManager> dataManagerProvider;

  private Provider<OcrPresenter> ocrPresenterProvider;

  private MembersInjector<IdentityAuthenticationActivity>
      identityActivityInjector;

  private Provider<H5Presenter> h5PresenterProvider;

  private MembersInjector<WebViewActivity> webViewActivityInjector;

  private Provider<HomePresenter> homePresenterProvider;

  private MembersInjector<AuthFaceLiveResultFailActivity>
      faceResultInjector;

  /**
   * The assert runs only when assertions are enabled, so a null builder normally fails inside
   * initialize instead.
   */
  public DaggerActivityComponent(ActivityComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static ActivityComponentBuilder builder() {
    return new ActivityComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityComponentBuilder builder) {
    // DoubleCheck memoizes, so every get on this provider returns the same Activity.
    this.activityProvider =
        DoubleCheck.provider(ActivityProviders.create(builder.activityModule));
    // Not memoized: each get calls the app component again, and a null DataManager becomes a
    // NullPointerException carrying the message below.
    this.dataManagerProvider =
        new Factory<DataManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DataManager get() {
            return Preconditions.checkNotNull(
                appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The noOp members injector means no field injection is done on the presenter after
    // construction; its only dependency here is the DataManager provider.
    this.ocrPresenterProvider =
        OcrPresenterFactory.create(
            MembersInjectors.<OcrPresenter>noOp(),
            dataManagerProvider);
    // Order matters: each presenter provider must be assigned before the injector that takes it is
    // created, because create receives the field's current value.
    this.identityActivityInjector =
        IdentityAuthenticationActivityInjector.create(ocrPresenterProvider);
    // H5Presenter is injected into WebViewActivity.
    this.h5PresenterProvider =
        H5PresenterFactory.create(
            MembersInjectors.<H5Presenter>noOp(),
            dataManagerProvider);
    this.webViewActivityInjector = WebViewActivityInjector.create(h5PresenterProvider);
    this.homePresenterProvider =
        HomePresenterFactory.create(
            MembersInjectors.<HomePresenter>noOp(),
            dataManagerProvider);
    // AuthFaceLiveResultFailActivity is given a HomePresenter.
    this.faceResultInjector =
        AuthFaceLiveResultFailActivityInjector.create(homePresenterProvider);
  }

  @Override
  public void injectIdentityActivity(IdentityAuthenticationActivity target) {
    identityActivityInjector.injectMembers(target);
  }

  @Override
  public void injectWebViewActivity(WebViewActivity target) {
    webViewActivityInjector.injectMembers(target);
  }

  @Override
  public void injectFaceResultActivity(AuthFaceLiveResultFailActivity target) {
    faceResultInjector.injectMembers(target);
  }

  /**
   * Callers such as BaseActivity.createComponent fill the fields directly, and the private
   * constructor makes builder() the only way to get one.
   */
  public static final class ActivityComponentBuilder {
    public ActivityModule activityModule;

    public AppComponent appComponent;

    private ActivityComponentBuilder() {
    }
  }
}
