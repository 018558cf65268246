/*
 * Turns banner and route taps into navigation and holds a pending route across a login. Routes
 * arrive on the RxBus RouteEvent stream or straight through handleRoute. A banner opens a native
 * screen chosen by its title, a credit link or a plain link. If a banner needs login while the
 * user is logged out, the route is kept in actionLinkRoute and the login prompt is shown. A
 * LoginStatusChangedEvent with status 1 replays the kept route; any other status drops it. attach
 * must supply context and view before routes or events reach the handlers that use them.
 */
package com.welnefen.cxh.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.welnefen.cxh.R;
import com.welnefen.cxh.bus.RxBus;
import com.welnefen.cxh.core.ApiService;
import com.welnefen.cxh.core.AppConfig2;
import com.welnefen.cxh.core.AppResources;
import com.welnefen.cxh.core.RouteHandler;
import com.welnefen.cxh.core.UserManager;
import com.welnefen.cxh.error.ErrorHandler;
import com.welnefen.cxh.event.CouponEvent;
import com.welnefen.cxh.event.LoginStatusChangedEvent;
import com.welnefen.cxh.event.ReLoginEvent;
import com.welnefen.cxh.event.RouteEvent;
import com.welnefen.cxh.model.ActionLinkRoute;
import com.welnefen.cxh.model.AwardLimitRoute;
import com.welnefen.cxh.model.Banner;
import com.welnefen.cxh.model.UserLimit;
import com.welnefen.cxh.view.ActionRouteView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import logging.core.Logger;

public final class ActionRouteManager {
    final UserManager userManager;
    final ApiService apiService;
    final AppResources appContext;
    private final AppConfig2 configHolder;
    final RouteHandler routeHandler;
    private final Scheduler scheduler;
    Context context;
    protected ActionRouteView view;
    /**
     * True until the first handleRoute after a reset. That call stamps the route with the login
     * state seen on arrival, so a replay after login keeps the earlier value.
     */
    private boolean needLoginSet = true;
    /**
     * The route being handled or waiting for login. resetRoute clears it once a banner route has
     * been opened.
     */
    private ActionLinkRoute actionLinkRoute;
    private UserLimit userLimit;
    AwardLimitRoute awardLimitRoute;
    private Map<String, String> params = new HashMap<>();
    private static String TAG = "ActionRouteEventManage";

    public final void attach(Context context, ActionRouteView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * All four bus subscriptions start here, before attach has set view or context, and their
     * Disposables are not kept.
     */
    public ActionRouteManager(AppResources appContext, RouteHandler routeHandler, UserManager userManager, ApiService apiService, Scheduler scheduler, AppConfig2 configHolder) {
        this.appContext = appContext;
        this.routeHandler = routeHandler;
        this.userManager = userManager;
        this.apiService = apiService;
        this.scheduler = scheduler;
        this.configHolder = configHolder;
        RxBus.toObservable(LoginStatusChangedEvent.class)
                .observeOn(scheduler)
                .subscribe(event -> {
                    // Every status except 5 closes the view's dialog first, so the view must
                    // already be attached.
                    if (event.status != 5) {
                        view.dismissDialog();
                    }
                    // Status 1 replays the pending route. With nothing pending, the event only
                    // closes the dialog.
                    if (event.status == 1) {
                        // Replay the route that was waiting for the login
                        if (actionLinkRoute != null) {
                            handleRoute(actionLinkRoute);
                        }
                    } else {
                        // Any other status clears the cached limits and the pending route, and
                        // rearms needLoginSet.
                        userLimit = null;
                        awardLimitRoute = null;
                        resetRoute();
                    }
                }, ErrorHandler.create()::handle);
        RxBus.toObservable(RouteEvent.class)
                .observeOn(scheduler)
                .subscribe(routeEvent -> {
                    try {
                        // Only an event with a route and with no message and no error is handled;
                        // the others are ignored here.
                        if (routeEvent.message == null && routeEvent.error == null && routeEvent.route != null) {
                            handleRoute(routeEvent.route);
                        }
                    } catch (Exception e) {
                        Logger.error(e, "show route event failed");
                    }
                }, ErrorHandler.create()::handle);
        // throttleFirst passes the first event of each two-second window and drops the rest, so a
        // burst of relogin events is acted on once.
        RxBus.toObservable(ReLoginEvent.class)
                .throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(scheduler)
                .subscribe(new ReLoginConsumer(this), Logger::warn);
        // Same two-second throttle as relogin. Only the first coupon event in each window reaches
        // CouponEventConsumer.
        RxBus.toObservable(CouponEvent.class)
                .throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(scheduler)
                .subscribe(new CouponEventConsumer(this));
    }


    /**
     * Drops the pending route and lets the next handleRoute record the login state again.
     */
    private void resetRoute() {
        actionLinkRoute = null;
        needLoginSet = true;
    }

    /**
     * Stores the route, then dispatches on its banner or its type. Each branch that opens a banner
     * calls resetRoute. The login-required branches keep actionLinkRoute so the login-status
     * handler can replay it. A route with neither a banner nor the coupon type stays stored.
     */
    void handleRoute(ActionLinkRoute route) {
        // A null route shows a type-1 message and clears the pending state.
        if (route == null) {
            view.showMessage(1, "缺少必要参数");
            resetRoute();
            return;
        }
        actionLinkRoute = route;
        // Example: a logged-out tap stamps login false here. After login, the replay finds
        // needLoginSet false and leaves the value false.
        if (needLoginSet) {
            actionLinkRoute.setLogin(userManager.isLoggedIn());
            needLoginSet = false;
        }
        if (route.getBanner() != null) {
            Banner banner = route.getBanner();
            // Re-enables the tapped view when the route carries one.
            if (route.getView() != null) {
                route.getView().setEnabled(true);
            }
            if (banner.isLogin()) {
                if (userManager.isLoggedIn()) {
                    // Titles are compared exactly. A native banner with no OCR flag and no
                    // matching title opens nothing, yet the route is still reset below.
                    if(banner.isNative()) {
                        if(banner.isOcrUpdate()) {
                            routeHandler.openOcrUpdate(context);
                        } else if ("旅游攻略".equals(banner.getTitle())) {
                            routeHandler.openTravelGuide(context);
                        } else if ("扫一扫".equals(banner.getTitle())) {
                            routeHandler.openScan(context);
                        } else if ("收藏夹".equals(banner.getTitle())) {
                            routeHandler.openFavorites(context);
                        } else if ("意见反馈".equals(banner.getTitle())) {
                            routeHandler.openFeedback(context);
                        } else if ("推荐好友".equals(banner.getTitle())) {
                            requestContactPermission();
                        } else if ("关于我们".equals(banner.getTitle())) {
                            routeHandler.openAbout(context);
                        }
                    }else {
                        String link = banner.getLink();
                        if (!TextUtils.isEmpty(link)) {
                            if (banner.isCredit()) {
                                routeHandler.openCreditLink(context, link);
                            } else {
                                String linkFinish = link;
                                // Appends the user's id with & or ? depending on whether the link
                                // already has a query. For example, a/b becomes a/b?userId=U and
                                // a/b?x=1 becomes a/b?x=1&userId=U. Credit links and banners that
                                // don't need login get no id.
                                if (userManager.getUserInfo() != null && !TextUtils.isEmpty(userManager.getUserInfo().getEnUserId())) {
                                    linkFinish = linkFinish + (linkFinish.contains("?") ? "&userId=" + userManager.getUserInfo().getEnUserId() : "?userId=" + userManager.getUserInfo().getEnUserId());
                                }
                                routeHandler.openLink(context, linkFinish);
                            }
                        }
                    }

                    resetRoute();
                } else {
                    // Keep the route so it can be opened once the user has logged in
                    ActionLinkRoute newRoute = new ActionLinkRoute();
                    // The copy carries only the event id, position and banner, not the tapped
                    // view. It replaces the stored route until login triggers the replay.
                    newRoute.setEventId(route.getEventId());
                    newRoute.setPosition(route.getPosition());
                    newRoute.setBanner(banner);
                    actionLinkRoute = newRoute;
                    view.showLoginRequired();
                }
            } else {
                // This branch runs without any login check and repeats the title dispatch. Here a
                // non-native banner with an empty link shows a type-1 message, while the logged-in
                // path does nothing in that case.
                if (banner.isNative()) {
                    if(banner.isOcrUpdate()) {
                        routeHandler.openOcrUpdate(context);
                    } else if ("旅游攻略".equals(banner.getTitle())) {
                        routeHandler.openTravelGuide(context);
                    } else if ("扫一扫".equals(banner.getTitle())) {
                        routeHandler.openScan(context);
                    } else if ("收藏夹".equals(banner.getTitle())) {
                        routeHandler.openFavorites(context);
                    } else if ("意见反馈".equals(banner.getTitle())) {
                        routeHandler.openFeedback(context);
                    } else if ("推荐好友".equals(banner.getTitle())) {
                        requestContactPermission();
                    } else if ("关于我们".equals(banner.getTitle())) {
                        routeHandler.openAbout(context);
                    }
                } else if (!TextUtils.isEmpty(banner.getLink())) {
                    if (banner.isCredit()) {
                        routeHandler.openCreditLink(context, banner.getLink());
                    } else {
                        routeHandler.openLink(context, banner.getLink());
                    }
                } else {
                    view.showMessage(1, "已失效");
                }
                resetRoute();
            }
        } else if ("coupon_center".equals(route.getType())) {
            if (userManager.isLoggedIn()) {
                resetRoute();
            } else {
                view.showLoginRequired();
            }
        }
    }

    /**
     * Asks the view for the contacts permission, passing the resource for the denied message.
     * ContactPermissionConsumer receives the result, and errors are logged.
     */
    private void requestContactPermission() {
        view.requestPermission(R.string.permission_contact_denied, new String[]{"android.permission.READ_CONTACTS"})
                .subscribe(new ContactPermissionConsumer(this), Logger::error);
    }
}
