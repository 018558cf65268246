package com.welnefen.cxh.presenter;

import io.reactivex.functions.Consumer;

/**
 * Ignores the value and reports an accepted upload to the presenter.
 */
public final class FinishConsumer implements Consumer {
    private final FaceOcrPresenter presenter;

    @Override
    public void accept(Object value) throws Exception {
        this.presenter.onUploadSuccess();
    }

    public FinishConsumer(FaceOcrPresenter presenter) {
        this.presenter = presenter;
    }
}
