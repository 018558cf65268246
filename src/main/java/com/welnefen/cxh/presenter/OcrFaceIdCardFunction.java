package com.welnefen.cxh.presenter;

import io.reactivex.functions.Function;

/**
 * Ignores its input and switches to the ID-card create request.
 */
final class OcrFaceIdCardFunction implements Function {
    private final FaceOcrPresenter presenter;

    @Override
    public Object apply(Object input) {
        return this.presenter.apiService.getOcrFaceIDCardCreate();
    }

    OcrFaceIdCardFunction(FaceOcrPresenter presenter) {
        this.presenter = presenter;
    }
}
