/*
 * Consumer that ignores its value and asks the FaceOcrPresenter to dismiss its loading indicator.
 */
package com.welnefen.cxh.presenter;

import io.reactivex.functions.Consumer;

public final class CleanupConsumer implements Consumer {
    private final FaceOcrPresenter presenter;

    @Override
    public void accept(Object value) throws Exception {
        this.presenter.dismissLoading();
    }

    public CleanupConsumer(FaceOcrPresenter presenter) {
        this.presenter = presenter;
    }
}
