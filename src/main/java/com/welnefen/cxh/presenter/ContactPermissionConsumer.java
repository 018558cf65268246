package com.welnefen.cxh.presenter;

import com.welnefen.cxh.App;
import com.welnefen.cxh.R;

import io.reactivex.functions.Consumer;

/**
 * Opens the friend recommendation page once contacts may be read; otherwise says why it can't.
 */
final class ContactPermissionConsumer implements Consumer<Boolean> {
    private final ActionRouteManager manager;

    @Override
    public void accept(Boolean granted) {
        if (granted) {
            this.manager.routeHandler.openLink(this.manager.context, App.getInstance().daggerComponent.appConfig().getPageUrl("friends"));
        } else {
            this.manager.view.showMessage(1, this.manager.context.getString(R.string.permission_contact_denied));
        }
    }

    ContactPermissionConsumer(ActionRouteManager manager) {
        this.manager = manager;
    }
}
