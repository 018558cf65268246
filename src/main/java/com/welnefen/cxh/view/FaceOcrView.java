/*
 * Callbacks for a two-step verification screen: an ID-card scan followed by a live-face check. For
 * each step the presenter can report a rejected order, an order error, a denied camera permission
 * or the upload outcome. The screen opens the matching camera when asked, and isBusy lets the
 * presenter check whether work is already running.
 */
package com.welnefen.cxh.view;

import com.welnefen.cxh.model.FaceOcrViewInfo;

import io.reactivex.Observable;

/**
 * ID card and live-face verification screen (FaceOcrPresenter).
 */
public interface FaceOcrView extends LoadingView {
  /** info is null when loading it failed. */
  void showViewInfo(FaceOcrViewInfo info);

  boolean isBusy();

  void onOcrOrderRejected();

  void showOcrOrderError(String message);

  Observable<Boolean> requestPermissions(int messageRes, String[] permissions);

  void openIdCardCamera();

  void showOcrPermissionDenied(String message);

  void showMessage(int type, String message);

  void onOcrUploadFailed();

  void onOcrUploadSucceeded();

  void onFaceOrderRejected();

  void showFaceOrderError(String message);

  void openFaceCamera();

  void showFacePermissionDenied(String message);

  void onFaceUploadFailed();

  void onFinished();

  void showRetake();
}
