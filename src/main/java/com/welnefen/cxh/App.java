/*
 * Starts the application process. onCreate builds the Dagger component, injects this App's own
 * fields, and then uses those objects to set up logging, toasts, navigation, the route manager,
 * push registration, Tencent statistics and the embedded H5 SDK. Slower setup is handed to a
 * DeferredInitTask on the RxJava io scheduler, and onCreate does not wait for it. The static
 * instance and actionRouteManager are set here and read elsewhere through getInstance and start,
 * so start works only after onCreate has run. Push setup runs only when isMainProcess matches the
 * current pid to the package name.
 */
package com.welnefen.cxh;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.util.Log;

import cn.tongdun.android.shell.FMAgent;

import com.welnefen.cxh.bus.RxBus;
import com.welnefen.cxh.core.ApiService;
import com.welnefen.cxh.core.AppConfig;
import com.welnefen.cxh.core.AppResources;
import com.welnefen.cxh.core.DeviceInfo;
import com.welnefen.cxh.core.DeviceInfoHolder;
import com.welnefen.cxh.core.Navigator;
import com.welnefen.cxh.core.NavigatorHolder;
import com.welnefen.cxh.core.SessionStore;
import com.welnefen.cxh.core.UserManager;
import com.welnefen.cxh.di.component.AppComponent;
import com.welnefen.cxh.di.component.DaggerAppComponent;
import com.welnefen.cxh.di.module.ApiModule;
import com.welnefen.cxh.di.module.ApplicationModule;
import com.welnefen.cxh.di.module.ConfigModule;
import com.welnefen.cxh.di.module.DataModule;
import com.welnefen.cxh.di.module.HttpModule;
import com.welnefen.cxh.di.module.ServiceModule;
import com.welnefen.cxh.di.module.StorageModule;
import com.welnefen.cxh.di.module.UserModule;
import com.welnefen.cxh.event.ReLoginEvent;
import com.welnefen.cxh.experimental.AppBlockCanaryContext;
import com.welnefen.cxh.experimental.AppInjector;
import com.welnefen.cxh.manager.FileLogger;
import com.welnefen.cxh.presenter.ActionRouteManager;
import com.welnefen.cxh.utils.android.AppVersionUtils;
import com.welnefen.cxh.utils.android.ToastUtils;
import com.welnefen.cxh.view.ActionRouteView;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.quabevo.h5sdk.app.AppContext;
import com.quabevo.h5sdk.app.LoginStateListener;
import com.quabevo.h5sdk.app.SdkManager;
import com.quabevo.h5sdk.di.module.AppModule;
import com.quabevo.h5sdk.di.module.NetworkModule;
import com.quabevo.h5sdk.helper.session.SessionManagerImpl;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import dagger.internal.Preconditions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import timber.log.Timber;

public class App extends Application {

    /**
     * Built once in onCreate. Other code reaches it through App.instance or getInstance.
     */
    public AppComponent daggerComponent;


    @Inject
    Timber.Tree logTree;

    @Inject
    AppResources appResources;

    @Inject
    AppConfig appConfig;//app配置

    @Inject
    DeviceInfo deviceInfo;//设备信息

    @Inject
    public UserManager userManager;

    @Inject
    public SessionStore sessionStore;

    @Inject
    ApiService apiService;//api

    @Inject
    Navigator navigator;

    @Inject
    OkHttpClient okHttpClient;

    @Inject
    FileLogger fileLogger;

    /**
     * Null until onCreate runs. After that it holds the single Application object of this process.
     */
    public static App instance;

    /**
     * Static and created only while still null, so one manager lasts for the life of the process
     * and every call to start shares it.
     */
    public static ActionRouteManager actionRouteManager;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        // Builds the component by hand. The application module gets this App, and each other
        // module still null on the builder gets a default instance, so all eight modules are set
        // before the constructor runs.
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.applicationModule = Preconditions.checkNotNull(new ApplicationModule(this));
        if (builder.applicationModule == null) {
            throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
        }
        if (builder.configModule == null) {
            builder.configModule = new ConfigModule();
        }
        if (builder.httpModule == null) {
            builder.httpModule = new HttpModule();
        }
        if (builder.userModule == null) {
            builder.userModule = new UserModule();
        }
        if (builder.serviceModule == null) {
            builder.serviceModule = new ServiceModule();
        }
        if (builder.apiModule == null) {
            builder.apiModule = new ApiModule();
        }
        if (builder.storageModule == null) {
            builder.storageModule = new StorageModule();
        }
        if (builder.dataModule == null) {
            builder.dataModule = new DataModule();
        }
        daggerComponent = new DaggerAppComponent(builder, (byte) 0);
        // Fills every @Inject field of this App through AppMembersInjector. appConfig,
        // logTree, navigator and the rest are null until this returns.
        daggerComponent.inject(this);

        //非正式版开启调试工具
        if (appConfig.isRelease() == false) {
            com.exyui.android.debugbottle.a.a_2.a();
            Log.d("FakeInstaller", "setOkHttpClient");
            getFilesDir().getAbsolutePath();
            Log.d("FakeInstaller", "setHttpLogPath");
            new AppBlockCanaryContext();
            Log.d("FakeInstaller", "setBlockCanary");
            new AppInjector();
            Log.d("FakeInstaller", "setInjector");
            Log.d("FakeInstaller", "enable");
            com.exyui.android.debugbottle.a.a_2.b();
        }

        // Timber calls made before this line are not handled by this tree, since no tree from this
        // App is planted yet.
        Timber.plant(logTree);

        ToastUtils.init(this);

        // Copies injected objects into static holders so code outside the component can reach
        // them. The navigator is initialised with this App before anything later in onCreate uses
        // the holder.
        DeviceInfoHolder.deviceInfo = deviceInfo;

        NavigatorHolder.navigator = navigator;
        NavigatorHolder.navigator.init(this);

        // DeferredInitTask runs on an io thread while onCreate continues. Nothing after this line
        // can assume that its setup has finished.
        Schedulers.io()
                .scheduleDirect(new DeferredInitTask(this));

        // Only the first onCreate in the process creates the manager. It gets the injected
        // resources, session, user manager, API, file logger and the Android main-thread
        // scheduler.
        if (actionRouteManager == null) {
            actionRouteManager = new ActionRouteManager(appResources, sessionStore, userManager, apiService
                    , AndroidSchedulers.mainThread(), fileLogger);
        }

        // Vector drawables from resources are enabled through AppCompat only below API 21
        // (Lollipop).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }
        // Application.onCreate runs once in each process of the app, so this check keeps push
        // setup out of any secondary process.
        if (isMainProcess()){
            // 注册小米push
            com.xiaomi.mipush.sdk.h.a(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
            // initPush reads userManager, so it depends on the injection that happens earlier in
            // onCreate.
            initPush();
            // Both overloads of the callback forward to Log.d with a fixed tag, one with a
            // throwable and one without.
            com.xiaomi.mipush.sdk.g.a(this, new com.xiaomi.a.a.a.a_2() {
                @Override public final void a(String message, Throwable th) {
                    Log.d("com.example.app", message, th);
                }

                @Override public final void a(String message) {
                    Log.d("com.example.app", message);
                }
            });
        }
        //腾讯数据统计
        StatConfig.setDebugEnable(!appConfig.isRelease());
        // The result of g.a becomes the statistics install channel. A null or empty result becomes
        // "default".
        String channelName = com.c.a.a.g.a(this);
        if (channelName == null || channelName.isEmpty()) {
            channelName = "default";
        }
        StatConfig.setInstallChannel(this, channelName);
        StatService.registerActivityLifecycleCallbacks(this);
        StatConfig.setTLinkStatus(true);
        com.tencent.b.a.g.b(this);

        // Creates AppContext and stores it in the static AppContext.instance. The SDK component is
        // built only if none exists yet, and the SdkManager is prepared before its listeners,
        // session manager and data manager are assigned.
        SdkManager sdkManager = SdkManager.getInstance();
        Log.w(sdkManager.getClass().getSimpleName(), "init()");
        AppContext appContext = new AppContext(this);
        Log.w(appContext.getClass().getSimpleName(), "onCreate()");
        AppContext.instance = appContext;
        // An existing SDK component is kept, so running this code a second time does not replace
        // it.
        if (AppContext.appComponent == null) {
            com.quabevo.h5sdk.di.component.DaggerAppComponent.AppComponentBuilder sdkBuilder =
                    com.quabevo.h5sdk.di.component.DaggerAppComponent.builder();
            sdkBuilder.appModule = Preconditions.checkNotNull(new AppModule(appContext));
            sdkBuilder.networkModule = Preconditions.checkNotNull(new NetworkModule());
            if (sdkBuilder.appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (sdkBuilder.networkModule == null) {
                sdkBuilder.networkModule = new NetworkModule();
            }
            AppContext.appComponent = new com.quabevo.h5sdk.di.component.DaggerAppComponent(sdkBuilder);
        }
        com.xinyongfei.common.utils.android.ToastUtils.setContext(getApplicationContext());
        try {
            // A failure here is printed and ignored, and the rest of onCreate still runs.
            FMAgent.init(this, "production");
        } catch (Exception e) {
            e.printStackTrace();
        }
        com.a.a.a.a.b_2 trackConfig = new com.a.a.a.a.b_2();
        trackConfig.e = "demopartner";
        com.a.a.a.a.a_2.a(this, trackConfig);
        sdkManager.prepare();
        // SDK events reach the app: token refused -> re-login, page asks back -> the app's screens
        sdkManager.listeners = Collections.singletonList(new LoginStateListener() {
            @Override public void onLoginFailure() {
                RxBus.post(new ReLoginEvent());
            }

            @Override public void onBackEntrance() {
                // NEW_TASK is required because startActivity is called from an Application
                // context, not from an Activity. CLEAR_TOP removes activities above an existing
                // MainActivity.
                startActivity(new Intent(App.this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        sdkManager.sessionManager = new SessionManagerImpl();
        // dataManager comes from the SDK component built above and may be null, which is why each
        // later block checks it.
        sdkManager.dataManager = AppContext.appComponent.getDataManager();
        // 设置产品版本
        // Each settings block is skipped silently when dataManager is null.
        if (sdkManager.dataManager != null) {
            sdkManager.dataManager.setAppVersionCode("30600");
            sdkManager.dataManager.setAppVersionName("3.6.0");
        }
        // App渠道编号
        // The SDK channel is the app's version name, not the install channel read earlier.
        String appChannel = AppVersionUtils.getVersionName(this);
        if (sdkManager.dataManager != null) {
            sdkManager.dataManager.setAppChannel(appChannel);
        }
        // 设置app环境
        if (appConfig.getEnvironment() == 0) {
            SdkManager.getInstance().setUserToken("prod");
            SdkManager.getInstance().setUserName("ENV_PRODUCTION");
        } else {
            String testHost = appConfig.getTestHost();
            if (sdkManager.dataManager != null) {
                sdkManager.dataManager.setBaseUrl(testHost);
            }
            SdkManager.getInstance().setUserToken("test");
            SdkManager.getInstance().setUserName("ENV_TEST");
        }
        if (sdkManager.dataManager != null) {
            sdkManager.dataManager.setEntryLinkId("cxh");
            sdkManager.dataManager.setEntryLinkIdRaiseQuotaH5("1000005");
            sdkManager.dataManager.setThirdUniqueId("YOUR_THIRD_UNIQUE_ID");
            sdkManager.dataManager.setLivenessId("default");
            sdkManager.dataManager.setMappingRole("cxh_app");
            // loadConfig is called last, after every dataManager setter, and only when dataManager
            // is non-null.
            sdkManager.dataManager.setAdditionFlag(null);
            // 加载配置参数
            sdkManager.sessionManager.loadConfig();
        }
    }


    /**
     * Walks the running processes for one whose pid equals this process's pid and whose name
     * equals the package name. A process named like "<package>:push" does not match, so it returns
     * false.
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 初始化push
     */
    public final void initPush() {
        // A logged-in user with a non-empty mobile has that mobile passed to h.b. Every other
        // case, including a null user info, passes the fixed "123456".
        if (userManager.isLoggedIn()) {
            if (userManager.getUserInfo() != null && !TextUtils.isEmpty(userManager.getUserInfo().getMobile())) {
                com.xiaomi.mipush.sdk.h.b(this, userManager.getUserInfo().getMobile());
            } else {
                com.xiaomi.mipush.sdk.h.b(this, "123456");
            }
        } else {
            com.xiaomi.mipush.sdk.h.b(this, "123456");
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install runs here, before onCreate, so classes in secondary dex files can be
        // loaded by the time onCreate runs.
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    /**
     * Returns null if called before onCreate has assigned instance.
     */
    public static App getInstance() {
        return instance;
    }

    public static void start(Context context, ActionRouteView view) {
        // Requires onCreate to have created actionRouteManager first. Otherwise this throws
        // NullPointerException.
        actionRouteManager.attach(context, view);
    }
}
