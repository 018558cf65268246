/*
 * Profile screen for ProfilePresenter2. The avatar button asks the presenter to request
 * permissions. The view offers requestPermission, whose Observable resolves in
 * onRequestPermissionsResult via PermissionRequests, and onPermissionsGranted then takes a photo
 * and hands its Uri to uploadAvatar. The logout button also goes to the presenter, and onLoggedOut
 * closes the activity. setLoggedIn gates both buttons, and the loading dialog marks the screen
 * busy.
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
import com.welnefen.cxh.model.UserInfo;
import com.welnefen.cxh.presenter.ProfilePresenter2;
import com.welnefen.cxh.view.ProfileView2;

import java.io.IOException;

import io.reactivex.Observable;

/** Profile: the user's mobile and portrait, a new portrait from the camera, logout. */
public class ProfileFragment extends RxFragment implements ProfileView2 {
  /**
   * Binds to Fragment.requestPermissions(String[], int); requestPermission, the singular name, is
   * the separate view method.
   */
  private final PermissionRequests permissionRequests = new PermissionRequests(this::requestPermissions);

  private final LoadingDialog loading = new LoadingDialog();

  private ProfilePresenter2 presenter;

  private TextView userText;

  private View avatarButton;

  private View logoutButton;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_profile, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    userText = view.findViewById(R.id.profile_user);
    avatarButton = view.findViewById(R.id.profile_avatar);
    logoutButton = view.findViewById(R.id.profile_logout);
    // The lambdas read the presenter only when clicked, and by then it has been assigned below.
    avatarButton.setOnClickListener(v -> presenter.requestPermissions());
    logoutButton.setOnClickListener(v -> presenter.logout());
    presenter = App.getInstance().daggerComponent.profilePresenter2();
    presenter.attachView(this);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    permissionRequests.onResult(requireContext(), requestCode, grantResults);
  }

  @Override
  public void setLoggedIn(boolean loggedIn) {
    // While signed out, neither a new portrait nor logout can be started.
    avatarButton.setEnabled(loggedIn);
    logoutButton.setEnabled(loggedIn);
  }

  @Override
  public Observable<Boolean> requestPermission(int messageRes, String[] permissions) {
    return permissionRequests.request(requireContext(), messageRes, permissions);
  }

  @Override
  public void showMessage(int type, String message) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onPermissionsGranted() {
    try {
      // An IOException from the photo turns into a message of type 1 instead of an upload;
      // showMessage here ignores the type.
      presenter.uploadAvatar(CameraStandIn.takePhotoUri(requireContext(), Color.LTGRAY));
    } catch (IOException e) {
      showMessage(1, getString(R.string.camera_failed));
    }
  }

  @Override
  public boolean isBusy() {
    return loading.isShowing();
  }

  @Override
  public void showUserInfo() {
    // Reads the user straight from the UserManager in the Dagger component rather than from the
    // presenter; with no user info the line is blank.
    UserInfo info = App.getInstance().daggerComponent.userManager().getUserInfo();
    userText.setText(info == null ? "" : info.getMobile() + "\n" + info.getPortrait());
  }

  @Override
  public void onLoggedOut() {
    requireActivity().finish();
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
