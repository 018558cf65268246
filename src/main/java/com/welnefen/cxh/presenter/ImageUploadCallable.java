/*
 * Builds the five face-check image parts into a shared array in a fixed order: best, fake, then
 * three action images, each made by FaceOcrPresenter.createPhotoPart. The array comes from the
 * caller, so whoever holds it sees the filled slots once call has run. The returned Observable
 * emits true only if all five parts were built.
 */
package com.welnefen.cxh.presenter;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import okhttp3.MultipartBody;

final class ImageUploadCallable implements Callable<Observable<Boolean>> {
    private final FaceOcrPresenter presenter;
    /**
     * Must have at least five slots. call writes slots 0 to 4 by index.
     */
    private final MultipartBody.Part[] parts;
    private final byte[] bestImage;
    private final byte[] fakeImage;
    private final byte[] actionImage1;
    private final byte[] actionImage2;
    private final byte[] actionImage3;

    @Override
    public Observable<Boolean> call() {
        // Stops at the first null part. For example, if fakeImage yields null, slot 0 is filled,
        // slots 1 to 4 keep their old contents and false is emitted.
        parts[0] = FaceOcrPresenter.createPhotoPart("bestImage", "best_image.png", bestImage);
        if (parts[0] == null) {
            return Observable.just(false);
        } else {
            parts[1] = FaceOcrPresenter.createPhotoPart("fakeImage", "fake_image.png", fakeImage);
            if (parts[1] == null) {
                return Observable.just(false);
            } else {
                parts[2] = FaceOcrPresenter.createPhotoPart("actionImage1", "action_image1.png", actionImage1);
                if (parts[2] == null) {
                    return Observable.just(false);
                } else {
                    parts[3] = FaceOcrPresenter.createPhotoPart("actionImage2", "action_image2.png", actionImage2);
                    if (parts[3] == null) {
                        return Observable.just(false);
                    } else {
                        parts[4] = FaceOcrPresenter.createPhotoPart("actionImage3", "action_image3.png", actionImage3);
                        return parts[4] == null ? Observable.just(false) : Observable.just(true);
                    }
                }
            }
        }
    }

    /**
     * The image arrays are stored as given, without copying, and are read only when call runs.
     */
    ImageUploadCallable(FaceOcrPresenter presenter, MultipartBody.Part[] parts,
                        byte[] bestImage, byte[] fakeImage,
                        byte[] actionImage1, byte[] actionImage2, byte[] actionImage3) {
        this.presenter = presenter;
        this.parts = parts;
        this.bestImage = bestImage;
        this.fakeImage = fakeImage;
        this.actionImage1 = actionImage1;
        this.actionImage2 = actionImage2;
        this.actionImage3 = actionImage3;
    }
}
