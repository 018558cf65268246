package com.welnefen.cxh.presenter;

import com.welnefen.cxh.App;

import io.reactivex.functions.Consumer;

/**
 * Opens the friend recommendation page once contacts may be read; a denial is told by the
 * permission request itself.
 */
final class ContactPermissionConsumer implements Consumer<Boolean> {
    private final ActionRouteManager manager;

    @Override
    public void accept(Boolean granted) {
        if (granted) {
            this.manager.routeHandler.openLink(this.manager.context, App.getInstance().daggerComponent.appConfig().getPageUrl("friends"));
        }
    }

    ContactPermissionConsumer(ActionRouteManager manager) {
        this.manager = manager;
    }
}
