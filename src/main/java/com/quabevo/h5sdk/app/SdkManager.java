/*
 * Process-wide SDK entry point that reacts to session events and offers login, logout and
 * page-opening calls. prepare subscribes to the shared EventBus, keeps only EventBean items, and
 * dispatches them on the schedulers from RxUtil: a back-entrance event goes to every listener,
 * while a login-failure event logs out, finishes every tracked activity and then tells the
 * listeners. login, setUserToken and setUserName write into the DataManager, and logout clears the
 * mobile and ends the session through SessionManager. listeners, sessionManager and dataManager
 * are public fields, and no method here assigns them.
 */
package com.quabevo.h5sdk.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quabevo.h5sdk.helper.session.EventBus;
import com.quabevo.h5sdk.helper.session.SessionManager;
import com.quabevo.h5sdk.helper.util.CallbackObserver;
import com.quabevo.h5sdk.helper.util.Logger;
import com.quabevo.h5sdk.helper.util.RxUtil;
import com.quabevo.h5sdk.model.DataManager;
import com.quabevo.h5sdk.model.bean.EventBean;
import com.quabevo.h5sdk.model.bean.EventEnum;
import com.quabevo.h5sdk.ui.IdentityAuthenticationActivity;
import com.quabevo.h5sdk.ui.WebViewActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;

public class SdkManager {
  private static volatile SdkManager instance;
  private Disposable eventSubscription;
  public List<LoginStateListener> listeners;
  public SessionManager sessionManager;
  public DataManager dataManager;

  /**
   * Double-checked locking: the volatile field lets the unlocked first check see a fully built
   * instance, and the lock ensures only one SdkManager is created when several threads call this
   * at once.
   */
  public static SdkManager getInstance() {
    if (instance == null) {
      synchronized (SdkManager.class) {
        if (instance == null) {
          instance = new SdkManager();
        }
      }
    }

    return instance;
  }

  /**
   * Starts the event subscription; App calls it once at start-up.
   */
  public final void prepare() {
    subscribeEvents();
  }

  public final void subscribeEvents() {
    // 只接收 EventBean 类型的事件
    ObjectHelper.requireNonNull(EventBean.class, "clazz is null");
    Predicate<Object> isEventBean = Functions.isInstanceOf(EventBean.class);
    ObjectHelper.requireNonNull(isEventBean, "predicate is null");
    Observable<Object> events =
        RxJavaPlugins.onAssembly(
            new ObservableFilter<>(EventBus.SingletonHolder.getInstance().bus, isEventBean));
    ObjectHelper.requireNonNull(EventBean.class, "clazz is null");
    Function<Object, EventBean> toEventBean = Functions.castFunction(EventBean.class);
    ObjectHelper.requireNonNull(toEventBean, "mapper is null");
    // The chain is bus, then filter on isInstance(EventBean), then cast to EventBean, then the
    // RxUtil schedulers, then the observer below; the Disposable is kept in eventSubscription, and
    // a re-subscription from onError overwrites it.
    eventSubscription =
            RxJavaPlugins.onAssembly(new ObservableMap<>(events, toEventBean))
                .compose(RxUtil.applySchedulers())
                .subscribeWith(
                    new CallbackObserver<EventBean>(null) {
                      @Override
                      public void onNext(EventBean eventBean) {
                        // Events with any other id fall through both branches and are ignored.
                        if (eventBean.getEventId() == EventEnum.BACK_ENTRANCE) {
                          if (listeners != null && listeners.size() > 0) {
                            for (LoginStateListener listener : listeners) {
                              listener.onBackEntrance();
                            }
                          }
                        } else if (eventBean.getEventId() == EventEnum.LOGIN_FAILURE) {
                          Logger.getInstance();
                          Logger.log("Vii", "token 失效");
                          // Order matters: logout runs before activities are finished and before
                          // listeners hear of the failure, so a listener already sees the mobile
                          // cleared.
                          logout();
                          finishActivities();
                          if (listeners != null && listeners.size() > 0) {
                            for (LoginStateListener listener : listeners) {
                              listener.onLoginFailure();
                            }
                          }
                        }
                      }

                      @Override
                      public void onError(Throwable t) {
                        // The base handling runs first; a new chain is then built because an
                        // Observable that has signalled onError delivers nothing more, and each
                        // error builds exactly one new subscription.
                        super.onError(t);
                        // 出错后重新订阅
                        subscribeEvents();
                      }
                    });
  }

  //登录
  public final void login(String mobile) {
    Log.e(getClass().getSimpleName(), "join login");

    // Without dataManager the number is dropped. sessionManager must be set whenever no config has
    // been loaded yet.
    if (dataManager != null) {
      dataManager.setMobile(mobile);

      // The config is loaded once: when a config is already present, later logins only update the
      // mobile.
      if (dataManager.getConfig() == null) {
        sessionManager.loadConfig();
      }
    }
  }

  public final void setUserToken(String userToken) {
    if (dataManager != null) dataManager.setUserToken(userToken);
  }

  public final void setUserName(String userName) {
    if (dataManager != null) dataManager.setUserName(userName);
  }

  /**
   * Works on the static AppContext, so AppContext.instance must be set; a null set means no
   * SimpleActivity was ever created and nothing happens.
   */
  public static void finishActivities() {
    AppContext appContext = AppContext.getInstance();
    if (appContext.activities != null) {
      synchronized (appContext.activities) {
        for (Activity item : appContext.activities) {
          item.finish();
        }
        appContext.activities.clear();
      }
    }
  }

  public final void logout() {
    //退出
    Log.e(getClass().getSimpleName(), "join logout()");
    // dataManager must be non-null here. The app's user is dropped whatever the state; session
    // logout runs only when the login state equals 1.
    dataManager.setMobile(null);
    if (dataManager.getLoginState() == 1) {
      sessionManager.logout();
    }
  }

  public static void openPage(Context context, String type, String url) {
    // The literal comes first, so a null type causes no exception: it fails the match and, like
    // every value other than "native" in any letter case, opens url in WebViewActivity, while
    // "NATIVE" opens IdentityAuthenticationActivity.
    if ("native".equalsIgnoreCase(type)) {
      context.startActivity(new Intent(context, IdentityAuthenticationActivity.class));
    } else {
      context.startActivity(WebViewActivity.createIntent(context, url));
    }
  }
}
