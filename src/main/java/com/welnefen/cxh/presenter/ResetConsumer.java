package com.welnefen.cxh.presenter;

import io.reactivex.functions.Consumer;

/**
 * Ignores the value and reports a failed upload to the presenter.
 */
final class ResetConsumer implements Consumer {
    private final FaceOcrPresenter presenter;

    @Override
    public void accept(Object value) throws Exception {
        this.presenter.onUploadError();
    }

    ResetConsumer(FaceOcrPresenter presenter) {
        this.presenter = presenter;
    }
}
