/*
 * Wires the app's object graph by hand: initialize creates one Provider per binding, in dependency
 * order, and the AppComponent methods just call get() on them. Singleton bindings are wrapped in
 * DoubleCheck, which runs the module method on the first get() and returns that object afterwards;
 * the other bindings call their module every time. Module methods are reached through the
 * Builder's public fields inside each get(), so nothing is built until first asked for, and a
 * module left null fails only when a binding that uses it is first requested. inject(App) is the
 * one path that hands objects to the application itself.
 */
package com.welnefen.cxh.di.component;

import android.app.Application;
import android.content.Context;

import com.welnefen.cxh.App;
import com.welnefen.cxh.AppMembersInjector;
import com.welnefen.cxh.core.ApiService;
import com.welnefen.cxh.core.AppConfig;
import com.welnefen.cxh.core.AppConfig2;
import com.welnefen.cxh.core.AppResources;
import com.welnefen.cxh.core.DebugGuard;
import com.welnefen.cxh.core.DeviceInfo;
import com.welnefen.cxh.core.Navigator;
import com.welnefen.cxh.core.SessionStore;
import com.welnefen.cxh.core.Store;
import com.welnefen.cxh.core.UserManager;
import com.welnefen.cxh.di.module.ApiModule;
import com.welnefen.cxh.di.module.ApplicationModule;
import com.welnefen.cxh.di.module.ConfigModule;
import com.welnefen.cxh.di.module.DataModule;
import com.welnefen.cxh.di.module.HttpModule;
import com.welnefen.cxh.di.module.ServiceModule;
import com.welnefen.cxh.di.module.StorageModule;
import com.welnefen.cxh.di.module.UserModule;
import com.welnefen.cxh.manager.AppManager;
import com.welnefen.cxh.manager.AppManager_Factory;
import com.welnefen.cxh.manager.DebugSettingsGuard;
import com.welnefen.cxh.manager.DebugSettingsGuard_Factory;
import com.welnefen.cxh.manager.FileLogger;
import com.welnefen.cxh.manager.UserManagerImpl;
import com.welnefen.cxh.manager.UserManagerImpl_Factory;
import com.welnefen.cxh.model.User;
import com.welnefen.cxh.model.UserCache;
import com.welnefen.cxh.presenter.AddCardPresenter;
import com.welnefen.cxh.presenter.AddCardPresenterFactory;
import com.welnefen.cxh.presenter.FaceOcrPresenter;
import com.welnefen.cxh.presenter.FaceOcrPresenterFactory;
import com.welnefen.cxh.presenter.HomePresenter;
import com.welnefen.cxh.presenter.HomePresenterFactory;
import com.welnefen.cxh.presenter.IdentityFormPresenter;
import com.welnefen.cxh.presenter.IdentityFormPresenterFactory;
import com.welnefen.cxh.presenter.LoginPresenter;
import com.welnefen.cxh.presenter.LoginPresenterFactory;
import com.welnefen.cxh.presenter.MePresenter;
import com.welnefen.cxh.presenter.MePresenterFactory;
import com.welnefen.cxh.presenter.ProfilePresenter2;
import com.welnefen.cxh.presenter.ProfilePresenter2Factory;
import com.welnefen.cxh.presenter.RecommendListPresenter;
import com.welnefen.cxh.presenter.RecommendListPresenterFactory;
import com.welnefen.cxh.presenter.RecommendPresenter;
import com.welnefen.cxh.presenter.RecommendPresenterFactory;
import com.welnefen.cxh.presenter.RightsPresenter;
import com.welnefen.cxh.presenter.RightsPresenterFactory;
import com.welnefen.cxh.presenter.VersionCheckDeps;
import com.welnefen.cxh.presenter.VersionCheckDepsFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import timber.log.Timber;

/**
 * App-level graph. Singletons are wrapped in DoubleCheck; presenters are new on every call.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Set once in initialize and never reassigned; get() calls the module each time.
   */
  private Provider<Application> applicationProvider;

  /**
   * Not cached: provideContext runs on every get().
   */
  private Provider<Context> contextProvider;

  /**
   * Not cached either, so each presenter gets whatever provideMainScheduler returns at its
   * creation.
   */
  private Provider<Scheduler> mainSchedulerProvider;

  /**
   * Cached; the same AppManager also serves as the AppResources binding.
   */
  private Provider<AppManager> appManagerProvider;

  private Provider<AppConfig> appConfigProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<ApiService> apiServiceProvider;

  /**
   * The two store providers are uncached, but they are read only inside the cached
   * userManagerProvider, so one pair of stores exists per component.
   */
  private Provider<Store<User>> userStoreProvider;

  private Provider<Store<UserCache>> userCacheStoreProvider;

  /**
   * Uncached and read only by userManagerProvider's factory, so in practice one UserManagerImpl is
   * made per component.
   */
  private Provider<UserManagerImpl> userManagerImplProvider;

  private Provider<UserManager> userManagerProvider;

  private Provider<SessionStore> sessionStoreProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<FileLogger> fileLoggerProvider;

  private Provider<Timber.Tree> treeProvider;

  private Provider<DeviceInfo> deviceInfoProvider;

  /**
   * Fills App's injected members from ten providers.
   */
  private MembersInjector<App> appMembersInjector;

  /**
   * Presenter providers are uncached: each call builds a new presenter around the shared
   * singletons.
   */
  private Provider<HomePresenter> homePresenterProvider;

  private Provider<MePresenter> mePresenterProvider;

  private Provider<RecommendPresenter> recommendPresenterProvider;

  private Provider<RecommendListPresenter> recommendListPresenterProvider;

  private Provider<RightsPresenter> rightsPresenterProvider;

  private Provider<ProfilePresenter2> profilePresenter2Provider;

  private Provider<IdentityFormPresenter> identityFormPresenterProvider;

  private Provider<AddCardPresenter> addCardPresenterProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private Provider<FaceOcrPresenter> faceOcrPresenterProvider;

  private Provider<VersionCheckDeps> versionCheckDepsProvider;

  /**
   * Typed as the concrete DebugSettingsGuard and returned as DebugGuard; it is uncached, so every
   * debugGuard() call gets a new guard.
   */
  private Provider<DebugSettingsGuard> debugGuardProvider;

  /**
   * All eight modules must be set on the builder; App sets the missing ones to defaults.
   */
  public DaggerAppComponent(Builder builder, byte unused) {
    assert builder != null;
    // initialize runs once, from the constructor; the providers it sets are never replaced.
    initialize(builder);
  }

  /**
   * The Builder starts with all eight module fields null.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers handed to create(...) must be assigned before that line. The OkHttpClient reads
   * userManagerProvider only when a request is made, which breaks the cycle UserManager ->
   * ApiService -> OkHttpClient -> UserManager.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The first three bindings delegate straight to ApplicationModule without caching.
    this.applicationProvider =
        new Factory<Application>() {
          @Override
          public Application get() {
            return builder.applicationModule.provideApplication();
          }
        };
    this.contextProvider =
        new Factory<Context>() {
          @Override
          public Context get() {
            return builder.applicationModule.provideContext();
          }
        };
    this.mainSchedulerProvider =
        new Factory<Scheduler>() {
          @Override
          public Scheduler get() {
            return builder.applicationModule.provideMainScheduler();
          }
        };
    // Receives the applicationProvider object, not an Application, so the application is fetched
    // only when AppManager is built.
    this.appManagerProvider = DoubleCheck.provider(AppManager_Factory.create(applicationProvider));
    this.appConfigProvider =
        DoubleCheck.provider(
            new Factory<AppConfig>() {
              @Override
              public AppConfig get() {
                // contextProvider is resolved here, on the first appConfigProvider.get(), not
                // during initialize.
                return builder.configModule.provideAppConfig(contextProvider.get());
              }
            });
    this.okHttpClientProvider =
        DoubleCheck.provider(
            new Factory<OkHttpClient>() {
              @Override
              public OkHttpClient get() {
                // The anonymous class reads the userManagerProvider field when get() runs, after
                // initialize has assigned it; passing the Provider instead of calling get() keeps
                // the UserManager from being built together with the client.
                return builder.httpModule.provideOkHttpClient(userManagerProvider);
              }
            });
    this.retrofitProvider =
        DoubleCheck.provider(
            new Factory<Retrofit>() {
              @Override
              public Retrofit get() {
                // First use creates the OkHttpClient and AppConfig singletons if they do not exist
                // yet.
                return builder.apiModule.provideRetrofit(
                    okHttpClientProvider.get(), appConfigProvider.get());
              }
            });
    this.apiServiceProvider =
        DoubleCheck.provider(
            new Factory<ApiService>() {
              @Override
              public ApiService get() {
                // ApiService is cached separately from Retrofit, so provideApiService runs once
                // even though retrofitProvider is also shared.
                return builder.apiModule.provideApiService(retrofitProvider.get());
              }
            });
    this.userStoreProvider =
        new Factory<Store<User>>() {
          @Override
          public Store<User> get() {
            // Each call builds a new store from the module.
            return builder.storageModule.provideUserStore(contextProvider.get());
          }
        };
    this.userCacheStoreProvider =
        new Factory<Store<UserCache>>() {
          @Override
          public Store<UserCache> get() {
            return builder.storageModule.provideUserCacheStore(contextProvider.get());
          }
        };
    // Takes providers for the context and ApiService; nothing is resolved until its get().
    this.userManagerImplProvider =
        UserManagerImpl_Factory.create(contextProvider, apiServiceProvider);
    // The stores are set on the manager here, since its constructor does not take them.
    this.userManagerProvider =
        DoubleCheck.provider(
            new Factory<UserManager>() {
              @Override
              public UserManager get() {
                // The one cached call hands provideUserManager a fresh impl and two fresh stores,
                // so all three live as long as the singleton.
                return builder.userModule.provideUserManager(
                    userManagerImplProvider.get(),
                    userStoreProvider.get(),
                    userCacheStoreProvider.get());
              }
            });
    this.sessionStoreProvider =
        DoubleCheck.provider(
            new Factory<SessionStore>() {
              @Override
              public SessionStore get() {
                // Needs only AppConfig, whose getPageUrl builds the pages it opens.
                return builder.serviceModule.provideSessionStore(appConfigProvider.get());
              }
            });
    this.navigatorProvider =
        DoubleCheck.provider(
            new Factory<Navigator>() {
              @Override
              public Navigator get() {
                // The Navigator comes back from the module as is; nothing in this class calls its
                // init(Context).
                return builder.serviceModule.provideNavigator();
              }
            });
    this.fileLoggerProvider =
        DoubleCheck.provider(
            new Factory<FileLogger>() {
              @Override
              public FileLogger get() {
                return builder.serviceModule.provideFileLogger();
              }
            });
    // The logging tree and DeviceInfo are cached and reach the app only through inject(App).
    this.treeProvider =
        DoubleCheck.provider(
            new Factory<Timber.Tree>() {
              @Override
              public Timber.Tree get() {
                return builder.dataModule.provideTree();
              }
            });
    this.deviceInfoProvider =
        DoubleCheck.provider(
            new Factory<DeviceInfo>() {
              @Override
              public DeviceInfo get() {
                return builder.dataModule.provideDeviceInfo();
              }
            });
    // AppManager is the AppResources binding; FileLogger is the AppConfig2 binding.
    Provider<AppResources> appResourcesProvider = (Provider<AppResources>) (Provider) appManagerProvider;
    // Casting through the raw Provider type is unchecked, so the compiler does not verify that the
    // object is an AppConfig2; both aliases return the same cached singletons as their source
    // providers.
    Provider<AppConfig2> appConfig2Provider = (Provider<AppConfig2>) (Provider) fileLoggerProvider;
    // The argument order must match AppMembersInjector.create; fileLoggerProvider goes in as
    // FileLogger here, while presenters get the same object as AppConfig2.
    this.appMembersInjector =
        AppMembersInjector.create(
            treeProvider,
            appResourcesProvider,
            appConfigProvider,
            deviceInfoProvider,
            userManagerProvider,
            sessionStoreProvider,
            apiServiceProvider,
            navigatorProvider,
            okHttpClientProvider,
            fileLoggerProvider);
    // noOp means no member injection after construction, so every dependency goes through the
    // constructor; the five presenters from here to rights take the same three providers in this
    // order.
    this.homePresenterProvider =
        HomePresenterFactory.create(
            MembersInjectors.<HomePresenter>noOp(),
            userManagerProvider,
            apiServiceProvider,
            mainSchedulerProvider);
    this.mePresenterProvider =
        MePresenterFactory.create(
            MembersInjectors.<MePresenter>noOp(),
            userManagerProvider,
            apiServiceProvider,
            mainSchedulerProvider);
    this.recommendPresenterProvider =
        RecommendPresenterFactory.create(
            MembersInjectors.<RecommendPresenter>noOp(),
            userManagerProvider,
            apiServiceProvider,
            mainSchedulerProvider);
    this.recommendListPresenterProvider =
        RecommendListPresenterFactory.create(
            MembersInjectors.<RecommendListPresenter>noOp(),
            userManagerProvider,
            apiServiceProvider,
            mainSchedulerProvider);
    this.rightsPresenterProvider =
        RightsPresenterFactory.create(
            MembersInjectors.<RightsPresenter>noOp(),
            userManagerProvider,
            apiServiceProvider,
            mainSchedulerProvider);
    // Same dependencies as those above, but mainSchedulerProvider comes before apiServiceProvider,
    // matching this factory's parameter order.
    this.profilePresenter2Provider =
        ProfilePresenter2Factory.create(
            MembersInjectors.<ProfilePresenter2>noOp(),
            userManagerProvider,
            mainSchedulerProvider,
            apiServiceProvider);
    // Also takes the FileLogger singleton as AppConfig2.
    this.identityFormPresenterProvider =
        IdentityFormPresenterFactory.create(
            MembersInjectors.<IdentityFormPresenter>noOp(),
            userManagerProvider,
            apiServiceProvider,
            mainSchedulerProvider,
            appConfig2Provider);
    // Takes no UserManager, only the API and the main scheduler.
    this.addCardPresenterProvider =
        AddCardPresenterFactory.create(
            MembersInjectors.<AddCardPresenter>noOp(), apiServiceProvider, mainSchedulerProvider);
    // LoginPresenter and FaceOcrPresenter take the common three providers again.
    this.loginPresenterProvider =
        LoginPresenterFactory.create(
            MembersInjectors.<LoginPresenter>noOp(),
            userManagerProvider,
            apiServiceProvider,
            mainSchedulerProvider);
    this.faceOcrPresenterProvider =
        FaceOcrPresenterFactory.create(
            MembersInjectors.<FaceOcrPresenter>noOp(),
            userManagerProvider,
            apiServiceProvider,
            mainSchedulerProvider);
    // Not a presenter: it takes the context and AppConfig directly, plus the FileLogger as
    // AppConfig2, and is uncached like the presenters.
    this.versionCheckDepsProvider =
        VersionCheckDepsFactory.create(
            contextProvider,
            apiServiceProvider,
            appConfigProvider,
            userManagerProvider,
            mainSchedulerProvider,
            appConfig2Provider);
    // Uncached, so debugGuard() returns a new guard each time, all sharing the one AppConfig.
    this.debugGuardProvider = DebugSettingsGuard_Factory.create(appConfigProvider);
  }

  @Override
  public void inject(App app) {
    // Delegates to the injector built in initialize, which hands App the objects its ten providers
    // give.
    appMembersInjector.injectMembers(app);
  }

  @Override
  public HomePresenter homePresenter() {
    return homePresenterProvider.get();
  }

  @Override
  public MePresenter mePresenter() {
    return mePresenterProvider.get();
  }

  @Override
  public RecommendPresenter recommendPresenter() {
    return recommendPresenterProvider.get();
  }

  @Override
  public RecommendListPresenter recommendListPresenter() {
    return recommendListPresenterProvider.get();
  }

  @Override
  public RightsPresenter rightsPresenter() {
    return rightsPresenterProvider.get();
  }

  @Override
  public ProfilePresenter2 profilePresenter2() {
    return profilePresenter2Provider.get();
  }

  @Override
  public IdentityFormPresenter identityFormPresenter() {
    return identityFormPresenterProvider.get();
  }

  @Override
  public AddCardPresenter addCardPresenter() {
    return addCardPresenterProvider.get();
  }

  @Override
  public LoginPresenter loginPresenter() {
    return loginPresenterProvider.get();
  }

  @Override
  public FaceOcrPresenter faceOcrPresenter() {
    return faceOcrPresenterProvider.get();
  }

  @Override
  public VersionCheckDeps versionCheckDeps() {
    return versionCheckDepsProvider.get();
  }

  @Override
  public DebugGuard debugGuard() {
    return debugGuardProvider.get();
  }

  /**
   * Returns the AppManager singleton, the same object App receives as AppResources.
   */
  @Override
  public AppResources appResources() {
    return appManagerProvider.get();
  }

  @Override
  public UserManager userManager() {
    // The singleton from userManagerProvider, the same instance the OkHttpClient reads lazily.
    return userManagerProvider.get();
  }

  @Override
  public AppConfig appConfig() {
    return appConfigProvider.get();
  }

  @Override
  public ApiService apiService() {
    return apiServiceProvider.get();
  }

  /**
   * Fields are set directly by App before the constructor runs.
   */
  public static final class Builder {
    /**
     * A null module here makes the first get() of any binding that uses it throw
     * NullPointerException.
     */
    public ApplicationModule applicationModule;

    public ConfigModule configModule;

    public HttpModule httpModule;

    public UserModule userModule;

    public ServiceModule serviceModule;

    public ApiModule apiModule;

    public StorageModule storageModule;

    public DataModule dataModule;

    /**
     * Private, so builder() is the only way to get one.
     */
    private Builder() {
    }
  }
}
