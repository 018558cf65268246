/*
 * Adapts an Rx error callback to ProfilePresenter: it ignores the throwable and calls onLoadError,
 * so the view shows its load-error state.
 */
package com.welnefen.cxh.presenter;

import io.reactivex.functions.Consumer;

public final class ProfileLoadErrorConsumer implements Consumer {

    private final ProfilePresenter presenter;

    public ProfileLoadErrorConsumer(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object throwable) throws Exception {
        presenter.onLoadError();
    }
}
