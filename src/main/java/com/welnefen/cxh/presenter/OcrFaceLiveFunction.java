package com.welnefen.cxh.presenter;

import io.reactivex.functions.Function;

/**
 * Ignores its input and switches to the live-face create request.
 */
final class OcrFaceLiveFunction implements Function {
    private final FaceOcrPresenter presenter;

    @Override
    public Object apply(Object input) {
        return this.presenter.apiService.getOcrFaceLiveCreate();
    }

    OcrFaceLiveFunction(FaceOcrPresenter presenter) {
        this.presenter = presenter;
    }
}
