package com.welnefen.cxh.event;

import com.welnefen.cxh.model.ActionLinkRoute;

/**
 * A route to open. ActionRouteManager opens it only when message and error are null.
 */
public class RouteEvent {
    public String message;
    public Throwable error;
    public ActionLinkRoute route;

    public RouteEvent(ActionLinkRoute route) {
        this.route = route;
    }
}
