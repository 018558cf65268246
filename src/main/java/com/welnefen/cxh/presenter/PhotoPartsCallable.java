/*
 * Builds the three multipart photo parts for an ID upload into a shared array and emits whether
 * all of them were built. FaceOcrPresenter defers this call until subscription and reads the array
 * in its next flatMap step.
 */
package com.welnefen.cxh.presenter;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import okhttp3.MultipartBody;

final class PhotoPartsCallable implements Callable<Observable<Boolean>> {

  private final FaceOcrPresenter presenter;

  private final MultipartBody.Part[] parts;

  private final byte[] frontBytes;

  private final byte[] backBytes;

  private final byte[] headBytes;

  @Override public final Observable<Boolean> call() {
    parts[0] = FaceOcrPresenter.createPhotoPart("frontPhoto", "front_photo.png", frontBytes);
    // The chain stops at the first null part, so later slots stay unset. For example, null back
    // bytes leave parts[2] null and emit false.
    return parts[0] == null
        ? Observable.just(false)
        : (parts[1] = FaceOcrPresenter.createPhotoPart("backPhoto", "back_photo.png", backBytes))
        == null
            ? Observable.just(false)
            : (parts[2] = FaceOcrPresenter.createPhotoPart("headPhoto", "head_photo.png", headBytes))
            == null
                ? Observable.just(false)
                : Observable.just(true);
  }

  PhotoPartsCallable(
      FaceOcrPresenter presenter,
      MultipartBody.Part[] parts,
      byte[] frontBytes,
      byte[] backBytes,
      byte[] headBytes) {
    this.presenter = presenter;
    this.parts = parts;
    this.frontBytes = frontBytes;
    this.backBytes = backBytes;
    this.headBytes = headBytes;
  }
}
