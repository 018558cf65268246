/*
 * Function that ignores its Boolean input and returns the ID-card OCR create request from the
 * presenter's API service. This lets a Boolean step be flat-mapped into that request whatever its
 * value.
 */
package com.welnefen.cxh.presenter;

import com.welnefen.cxh.model.OcrResult;
import com.welnefen.cxh.model.Response;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

final class OcrFaceIdCardFunction implements Function<Boolean, Observable<Response<OcrResult>>> {
    private final FaceOcrPresenter presenter;

    @Override
    public Observable<Response<OcrResult>> apply(Boolean input) {
        return this.presenter.apiService.getOcrFaceIDCardCreate();
    }

    OcrFaceIdCardFunction(FaceOcrPresenter presenter) {
        this.presenter = presenter;
    }
}
