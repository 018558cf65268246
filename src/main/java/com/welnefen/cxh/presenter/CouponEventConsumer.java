package com.welnefen.cxh.presenter;

import com.welnefen.cxh.event.CouponEvent;
import com.welnefen.cxh.model.ActionLinkRoute;

import io.reactivex.functions.Consumer;

/**
 * Routes a coupon event as a "coupon_center" route, which needs a logged-in user.
 */
final class CouponEventConsumer implements Consumer<CouponEvent> {
    private final ActionRouteManager manager;

    @Override
    public void accept(CouponEvent event) {
        ActionLinkRoute route = new ActionLinkRoute();
        route.setType("coupon_center");
        this.manager.handleRoute(route);
    }

    CouponEventConsumer(ActionRouteManager manager) {
        this.manager = manager;
    }
}
