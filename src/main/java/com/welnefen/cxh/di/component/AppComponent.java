/*
 * Dagger entry point of the app: inject(App) fills the application's fields, and the other methods
 * hand out presenters and shared services. Bindings come from the eight listed modules, and
 * bindings with the same @Singleton scope are created once per component instance.
 */
package com.welnefen.cxh.di.component;

import com.welnefen.cxh.App;
import com.welnefen.cxh.core.ApiService;
import com.welnefen.cxh.core.AppConfig;
import com.welnefen.cxh.core.AppResources;
import com.welnefen.cxh.core.DebugGuard;
import com.welnefen.cxh.core.UserManager;
import com.welnefen.cxh.di.module.ApiModule;
import com.welnefen.cxh.di.module.ApplicationModule;
import com.welnefen.cxh.di.module.ConfigModule;
import com.welnefen.cxh.di.module.DataModule;
import com.welnefen.cxh.di.module.HttpModule;
import com.welnefen.cxh.di.module.ServiceModule;
import com.welnefen.cxh.di.module.StorageModule;
import com.welnefen.cxh.di.module.UserModule;
import com.welnefen.cxh.presenter.AddCardPresenter;
import com.welnefen.cxh.presenter.FaceOcrPresenter;
import com.welnefen.cxh.presenter.HomePresenter;
import com.welnefen.cxh.presenter.IdentityFormPresenter;
import com.welnefen.cxh.presenter.LoginPresenter;
import com.welnefen.cxh.presenter.MePresenter;
import com.welnefen.cxh.presenter.ProfilePresenter2;
import com.welnefen.cxh.presenter.RecommendListPresenter;
import com.welnefen.cxh.presenter.RecommendPresenter;
import com.welnefen.cxh.presenter.RightsPresenter;
import com.welnefen.cxh.presenter.VersionCheckDeps;

import javax.inject.Singleton;

import dagger.Component;

/**
 * App-level graph. Screens take their presenters from it through App.getInstance().daggerComponent.
 */
@Singleton
@Component(modules = {ApplicationModule.class, ConfigModule.class, HttpModule.class, UserModule.class,
    ServiceModule.class, ApiModule.class, StorageModule.class, DataModule.class})
public interface AppComponent {
  // Must run in App before its injected fields are read.
  void inject(App app);

  // Each presenter accessor builds a new presenter, so a screen keeps the one it got instead of
  // calling again.
  HomePresenter homePresenter();

  MePresenter mePresenter();

  RecommendPresenter recommendPresenter();

  RecommendListPresenter recommendListPresenter();

  RightsPresenter rightsPresenter();

  ProfilePresenter2 profilePresenter2();

  IdentityFormPresenter identityFormPresenter();

  AddCardPresenter addCardPresenter();

  LoginPresenter loginPresenter();

  FaceOcrPresenter faceOcrPresenter();

  VersionCheckDeps versionCheckDeps();

  // Unlike the accessors below it, gives a new guard object on each call.
  DebugGuard debugGuard();

  // These four return the same instance on every call, so all screens share one session and one
  // API client.
  AppResources appResources();

  UserManager userManager();

  AppConfig appConfig();

  ApiService apiService();
}
