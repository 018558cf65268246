/*
 * Hosts the identity capture step for FaceOcrPresenter. The three buttons start ID card
 * verification, face verification or a retake, and the presenter answers by calling back into this
 * view. When it asks for permissions, requestPermissions returns an Observable from
 * PermissionRequests that resolves in onRequestPermissionsResult. When it asks for a camera,
 * openIdCardCamera and openFaceCamera capture at once and hand the images straight back to the
 * presenter for upload. Outcomes land on the status line, each overwriting the last, while
 * showMessage toasts and the loading dialog marks the screen busy.
 */
package com.welnefen.cxh.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.welnefen.cxh.App;
import com.welnefen.cxh.R;
import com.welnefen.cxh.device.CameraStandIn;
import com.welnefen.cxh.device.LivenessStandIn;
import com.welnefen.cxh.model.FaceOcrViewInfo;
import com.welnefen.cxh.presenter.FaceOcrPresenter;
import com.welnefen.cxh.view.FaceOcrView;

import io.reactivex.Observable;

/** ID card photos and live-face capture; the status line tells how the last step went. */
public class FaceOcrFragment extends RxFragment implements FaceOcrView {
  /**
   * The method reference binds to Fragment.requestPermissions(String[], int), the signature
   * Requester needs, not to this class's requestPermissions(int, String[]).
   */
  private final PermissionRequests permissionRequests = new PermissionRequests(this::requestPermissions);

  private final LoadingDialog loading = new LoadingDialog();

  private FaceOcrPresenter presenter;

  private TextView infoText;

  private TextView statusText;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_face_ocr, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    infoText = view.findViewById(R.id.faceocr_info);
    statusText = view.findViewById(R.id.faceocr_status);
    // The click lambdas read the presenter field only when clicked, and by then it has been
    // assigned below.
    view.findViewById(R.id.faceocr_id_card).setOnClickListener(v -> presenter.startOcrVerification(v));
    view.findViewById(R.id.faceocr_face).setOnClickListener(v -> presenter.startFaceVerification(v));
    view.findViewById(R.id.faceocr_retake).setOnClickListener(v -> presenter.onRetakeRequested());
    presenter = App.getInstance().daggerComponent.faceOcrPresenter();
    presenter.attachView(this);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    // PermissionRequests ignores answers for request codes it did not issue.
    permissionRequests.onResult(requireContext(), requestCode, grantResults);
  }

  @Override
  public void showViewInfo(FaceOcrViewInfo info) {
    if (info != null) {
      // Shows the title and tips on two lines; a null info leaves the previous text in place.
      infoText.setText(info.getTitle() + "\n" + info.getTips());
    }
  }

  @Override
  public boolean isBusy() {
    // The screen counts as busy exactly while the loading dialog is on screen.
    return loading.isShowing();
  }

  @Override
  public void onOcrOrderRejected() {
    statusText.setText(R.string.ocr_done);
  }

  @Override
  public void showOcrOrderError(String message) {
    statusText.setText(message);
  }

  @Override
  public Observable<Boolean> requestPermissions(int messageRes, String[] permissions) {
    return permissionRequests.request(requireContext(), messageRes, permissions);
  }

  /** Front, back and head shots from the camera stand-in. */
  @Override
  public void openIdCardCamera() {
    presenter.uploadIdentityPhotos(
        CameraStandIn.takePhoto(Color.BLUE),
        CameraStandIn.takePhoto(Color.GREEN),
        CameraStandIn.takePhoto(Color.RED));
  }

  @Override
  public void showOcrPermissionDenied(String message) {
    statusText.setText(message);
  }

  @Override
  public void showMessage(int type, String message) {
    // The type is not used; every message becomes a short toast.
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onOcrUploadFailed() {
    statusText.setText(R.string.ocr_failed);
  }

  @Override
  public void onOcrUploadSucceeded() {
    statusText.setText(R.string.ocr_succeeded);
  }

  @Override
  public void onFaceOrderRejected() {
    statusText.setText(R.string.face_done);
  }

  @Override
  public void showFaceOrderError(String message) {
    statusText.setText(message);
  }

  @Override
  public void openFaceCamera() {
    LivenessStandIn capture = LivenessStandIn.capture();
    // Needs at least five captured images: indices 0 to 4 go to the presenter along with the
    // capture's token.
    presenter.uploadFaceImages(capture.token, capture.images[0], capture.images[1],
        capture.images[2], capture.images[3], capture.images[4]);
  }

  @Override
  public void showFacePermissionDenied(String message) {
    statusText.setText(message);
  }

  @Override
  public void onFaceUploadFailed() {
    statusText.setText(R.string.face_failed);
  }

  @Override
  public void onFinished() {
    // Closes the hosting activity, not just this fragment.
    requireActivity().finish();
  }

  @Override
  public void showRetake() {
    statusText.setText(R.string.retake);
  }

  @Override
  public void showLoading(String message) {
    loading.show(requireContext(), message);
  }

  @Override
  public void hideLoading() {
    loading.hide();
  }
}
