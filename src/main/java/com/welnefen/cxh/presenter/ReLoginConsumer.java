/*
 * Turns each ReLoginEvent into a call to showLoginRequired on the view held by the given
 * ActionRouteManager; accept never reads the event itself.
 */
package com.welnefen.cxh.presenter;

import com.welnefen.cxh.event.ReLoginEvent;

import io.reactivex.functions.Consumer;

/**
 * The server no longer accepts the session, so the person is asked to sign in again.
 */
final class ReLoginConsumer implements Consumer<ReLoginEvent> {
    private final ActionRouteManager manager;

    @Override
    public void accept(ReLoginEvent event) {
        this.manager.view.showLoginRequired();
    }

    ReLoginConsumer(ActionRouteManager manager) {
        this.manager = manager;
    }
}
