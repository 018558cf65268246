/*
 * Drives a two-stage identity check: first the ID card photos, then a liveness face capture. Each
 * stage gets an order id from the server and caches it in orderId or faceOrderId. It then requests
 * the camera permission and asks the view to open the matching camera. The captured bytes become
 * multipart parts, which are posted through apiService.uploadOcrFaceInfo with service type "ocr"
 * or "face". A failed upload clears the cached id, so the next start creates a new order. Results
 * are observed on the injected main scheduler, and every subscription ends at the fragment's
 * DESTROY_VIEW event.
 */
package com.welnefen.cxh.presenter;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;

import com.welnefen.cxh.R;
import com.welnefen.cxh.annotation.MainScheduler;
import com.welnefen.cxh.core.ApiService;
import com.welnefen.cxh.core.UserManager;
import com.welnefen.cxh.error.Functions;
import com.welnefen.cxh.view.FaceOcrView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import timber.log.Timber;

/**
 * 实名认证信息 presenter
 */
public final class FaceOcrPresenter extends BasePresenter<FaceOcrView> {

  private final UserManager userManager;

  public final ApiService apiService;

  public final Scheduler scheduler;
  /** 身份证照片识别流水号 */
  private String orderId;
  /** 人脸识别流水号 */
  private String faceOrderId;

  @Override
  public final void attachView(FaceOcrView view) {
    super.attachView(view);
    // firstAttach is cleared before the request, so re-attaching the view does not fetch the info
    // again; on failure FaceOcrErrorConsumer routes to onFaceInfoError.
    if (firstAttach) {
      firstAttach = false;
      apiService.getFaceOcrViewInfo()
          .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
          .compose(withLoading("初始化信息中..."))
          .observeOn(scheduler)
          .subscribe(resp -> {
            mView.hideLoading();
            mView.showViewInfo(resp.getData());
          }, Functions.errorHandler(new FaceOcrErrorConsumer(this))::onError);
    }
  }

  @Inject
  FaceOcrPresenter(
      UserManager userManager,
      ApiService apiService,
      @MainScheduler Scheduler scheduler) {
    this.userManager = userManager;
    this.apiService = apiService;
    this.scheduler = scheduler;
  }

  /**
   * Error path of the first-attach load: hides loading and passes null to showViewInfo, so the
   * view renders without server data.
   */
  final void onFaceInfoError() throws Exception {
    mView.hideLoading();
    mView.showViewInfo(null);
  }

  /** 获取身份证识别流水号后检查相机权限 */
  public final void startOcrVerification(View view) {
    // A cached id skips the network call. A successful upload keeps orderId, and only a failed
    // upload clears it.
    if (orderId != null) {
      checkCameraPermission(view);
    } else {
      // While the view reports busy, no order is created and the trigger view is not re-enabled.
      if (mView.isBusy()) return;
      Observable.defer(AlwaysTrueCallable.INSTANCE)
          .flatMap(new OcrFaceIdCardFunction(this))
          .compose(withLoading("正在创建验证信息"))
          .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
          .observeOn(scheduler)
          .subscribe(resp -> {
            mView.hideLoading();
            // The cached id is sent as the order number by uploadIdentityPhotos and lets a later
            // tap go straight to the permission check.
            orderId = resp.getData().getOrderId();
            checkCameraPermission(view);
          }, Functions.errorHandler(error -> {
            mView.hideLoading();
            // The view is re-enabled here and after the permission result; a null view is
            // tolerated.
            if (view != null) view.setEnabled(true);
            // Calling equalsIgnoreCase on the constant means a null error code simply falls to the
            // generic message instead of throwing; code 407401 gets its own view callback.
            if ("407401".equalsIgnoreCase(error.code)) {
              mView.onOcrOrderRejected();
            } else {
              mView.showOcrOrderError(error.getMessage());
            }
          })::onError);
    }
  }

  /** 检查相机权限，并打开相机 */
  public final void checkCameraPermission(View view) {
    // The permission request is deferred until subscription, so it starts under the lifecycle
    // binding; each grant result either opens the ID camera or shows the denial message.
    Observable.defer(() -> mView.requestPermissions(
        R.string.permission_camera_denied,
        new String[]{Manifest.permission.CAMERA}).flatMap(Observable::just))
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .observeOn(scheduler)
        .subscribe(granted -> {
              if (view != null) view.setEnabled(true);
              if (granted) {
                mView.openIdCardCamera();
              } else {
                mView.showOcrPermissionDenied("身份识别需要开启照相机权限！");
              }
            }
        );
  }

  /** 提交身份证照片信息 */
  public final void uploadIdentityPhotos(
      byte[] frontBytes,
      byte[] backBytes,
      byte[] headBytes) {
    // Nothing is uploaded while the view is busy.
    if (mView.isBusy()) return;
    // PhotoPartsCallable fills this array when the deferred source is subscribed, and the flatMap
    // below reads it: slot 0 is front, 1 is back, 2 is head.
    final MultipartBody.Part[] parts = new MultipartBody.Part[3];
    Observable.defer(new PhotoPartsCallable(this, parts, frontBytes, backBytes, headBytes))
        .flatMap(valid -> {
          // valid is false when any part could not be built; the request is then skipped and an
          // empty Observable completes with no response, so only the local failure message is
          // shown.
          if (valid) {
            return apiService.uploadOcrFaceInfo(
                RequestBody.create(null, "ocr"), // 服务类型，`ocr`为实名认证信息`；`face`为活体信息
                RequestBody.create(null, orderId), //流水号
                parts[0],
                parts[1],
                parts[2],
                null,
                null,
                null,
                null,
                null,
                null
            );
          } else {
            mView.hideLoading();
            mView.showMessage(1, "身份信息验证失败，请核对重新上传！");
            mView.onOcrUploadFailed();
            return Observable.empty();
          }
        })
        .compose(withLoading("身份证信息验证中..."))
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .observeOn(scheduler)
        .subscribe(resp -> {
          mView.hideLoading();
          if (resp.isSuccess()) {
            mView.onOcrUploadSucceeded();
          } else {
            // Clearing orderId makes the next startOcrVerification fetch a new order instead of
            // reusing a rejected one.
            orderId = null;
            mView.onOcrUploadFailed();
            mView.showMessage(1, resp.getMessage());
          }
        }, Functions.errorHandler(error -> {
          mView.hideLoading();
          // A transport or API error resets the order the same way as an unsuccessful response.
          orderId = null;
          mView.onOcrUploadFailed();
          mView.showMessage(1, error.getMessage());
        })::onError);
  }

  //////////////////////////////////////////////////////////////////////////
  //
  //  人脸活体识别
  //
  //////////////////////////////////////////////////////////////////////////

  public final void startFaceVerification(View view) {
    // Same flow as startOcrVerification, but for the liveness stage, with its own cached id and
    // view callbacks.
    if (faceOrderId != null) {
      checkFacePermission(view);
    } else {
      if (mView.isBusy()) return;
      Observable.defer(FaceOrderCallable.INSTANCE)
          .flatMap(new OcrFaceLiveFunction(this))
          .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
          .compose(withLoading("正在创建验证信息"))
          .observeOn(scheduler)
          .subscribe(resp -> {
            mView.hideLoading();
            // The cached face order id is sent by uploadFaceImages as the order number.
            faceOrderId = resp.getData().getOrderId();
            checkFacePermission(view);
          }, Functions.errorHandler(error -> {
            mView.hideLoading();
            if (view != null) view.setEnabled(true);
            // A 407401 code goes to onFaceOrderRejected; any other error, including a null code,
            // shows its message.
            if ("407401".equalsIgnoreCase(error.code)) {
              mView.onFaceOrderRejected();
            } else {
              mView.showFaceOrderError(error.getMessage());
            }
          })::onError);
    }
  }

  /**
   * Mirrors checkCameraPermission, but opens the face camera and uses the face-specific denial
   * callback.
   */
  private void checkFacePermission(View view) {
    Observable.defer(() -> mView.requestPermissions(
        R.string.permission_camera_denied,
        new String[]{Manifest.permission.CAMERA})
        .flatMap(Observable::just))
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .observeOn(scheduler)
        .subscribe(granted -> {
          if (view != null) view.setEnabled(true);
          if (granted) {
            mView.openFaceCamera();
          } else {
            mView.showFacePermissionDenied("身份识别需要开启照相机权限！");
          }
        });
  }

  public final void uploadFaceImages(
      String livenessToken,
      byte[] bestImage,
      byte[] fakeImage,
      byte[] actionImage1,
      byte[] actionImage2,
      byte[] actionImage3) {
    if (mView.isBusy()) return;
    // ImageUploadCallable fills this array, and the flatMap sends slots 0 to 4 as the five image
    // fields.
    MultipartBody.Part[] parts = new MultipartBody.Part[5];
    Observable.defer(new ImageUploadCallable(
        this,
        parts,
        bestImage,
        fakeImage,
        actionImage1,
        actionImage2,
        actionImage3))
        .flatMap(valid -> {
          // The three ID photo fields are sent as null, and the liveness token plus the five image
          // parts fill the remaining fields.
          if (valid) {
            return apiService.uploadOcrFaceInfo(
                RequestBody.create(null, "face"), // 服务类型，`ocr`为实名认证信息`；`face`为活体信息
                RequestBody.create(null, faceOrderId), //流水号
                null,
                null,
                null,
                RequestBody.create(null, livenessToken),
                parts[0],
                parts[1],
                parts[2],
                parts[3],
                parts[4]
            );
          } else {
            // When the parts are invalid, no request is made and faceOrderId is kept.
            mView.showMessage(1, "上传失败！");
            mView.hideLoading();
            return Observable.empty();
          }
        })
        .compose(withLoading("活体信息验证中..."))
        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
        .observeOn(scheduler)
        .subscribe(resp -> {
          mView.hideLoading();
          // A failed response clears faceOrderId so the next attempt starts a new order; an
          // accepted upload ends the flow and closes the screen.
          if (!resp.isSuccess()) {
            faceOrderId = null;
            mView.onFaceUploadFailed();
          } else {
            new FinishConsumer(this).accept(resp);
          }
        }, Functions.errorHandler(new ResetConsumer(this))::onError);
  }

  /**
   * Same reset as an unsuccessful response: clears faceOrderId, so the next startFaceVerification
   * creates a new order.
   */
  final void onUploadError() throws Exception {
    mView.hideLoading();
    faceOrderId = null;
    mView.onFaceUploadFailed();
  }

  /**
   * Ends the flow by hiding loading and telling the view it is finished.
   */
  final void onUploadSuccess() throws Exception {
    mView.hideLoading();
    mView.onFinished();
  }

  final void dismissLoading() throws Exception {
    mView.hideLoading();
  }

  public final void onRetakeRequested() {
    mView.showRetake();
  }

  /**
   * Returns null instead of throwing when bytes is null, the filename is null or empty, or
   * building the part fails (the failure is logged), so callers treat null as invalid input. For
   * example, null back bytes give null here, and PhotoPartsCallable then emits false. An empty
   * byte array is not null and yields a zero-length part.
   */
  static MultipartBody.Part createPhotoPart(
      String key,
      String filename,
      byte[] bytes) {
    MultipartBody.Part part = null;
    try {
      if (bytes != null && !TextUtils.isEmpty(filename)) {
        part = MultipartBody.Part.createFormData(
            key,
            filename,
            RequestBody.create(MediaType.parse("image/*"), bytes));
      }
    } catch (Exception e) {
      Timber.e(e);
    }
    return part;
  }
}
