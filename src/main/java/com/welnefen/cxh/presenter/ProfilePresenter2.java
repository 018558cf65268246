/*
 * Runs the profile screen: camera and storage permission requests, avatar upload, user info
 * refresh and logout, each reported back to ProfileView2. Attaching a view sets its logged-in flag
 * and starts a user info refresh. Upload and logout are skipped while the view reports it is busy,
 * show a loading message while their request runs, are bound to the fragment view's destroy event,
 * and deliver on the injected main scheduler.
 */
package com.welnefen.cxh.presenter;

import static com.trello.rxlifecycle2.android.FragmentEvent.DESTROY_VIEW;

import android.net.Uri;

import com.welnefen.cxh.R;
import com.welnefen.cxh.annotation.MainScheduler;
import com.welnefen.cxh.core.ApiService;
import com.welnefen.cxh.core.UserManager;
import com.welnefen.cxh.error.ErrorHandler;
import com.welnefen.cxh.view.ProfileView2;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import timber.log.Timber;

import javax.inject.Inject;

public final class ProfilePresenter2 extends BasePresenter<ProfileView2> {
  private final UserManager userManager;

  private Scheduler scheduler;

  private final ApiService apiService;

  @Override
  public void attachView(ProfileView2 baseView) {
    super.attachView(baseView);
    view.setLoggedIn(userManager.isLoggedIn());
    refreshUserInfo();
  }

  @Inject
  ProfilePresenter2(
      UserManager userManager,
      @MainScheduler Scheduler scheduler,
      ApiService apiService) {
    this.userManager = userManager;
    this.scheduler = scheduler;
    this.apiService = apiService;
  }

  /**
   * Errors from either permission request only go to Timber at debug level and show nothing to the
   * user.
   */
  public final void requestPermissions() {
    // Camera permission first, then storage permission.
    view.requestPermission(R.string.permission_camera_denied, new String[]{"android.permission.CAMERA"})
        .flatMap(
            granted -> {
              // A denied camera request shows the failure message here and ends the chain empty,
              // so the subscriber below never runs and the message appears only once.
              if (granted) {
                return view.requestPermission(
                    R.string.permission_read_sd_card_denied,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
              } else {
                view.showMessage(1, "获取权限失败");
                return Observable.empty();
              }
            })
        .subscribe(
            granted -> {
              // This value is the storage permission result, so onPermissionsGranted runs only
              // when both requests were granted.
              if (granted) {
                view.onPermissionsGranted();
              } else {
                view.showMessage(1, "获取权限失败");
              }
            },
            Timber::d);
  }

  public final void uploadAvatar(Uri imageUri) {
    // A null URI returns silently, with no message to the view.
    if (imageUri == null) {
      return;
    }

    if (!view.isBusy()) {
      userManager.uploadPortrait(imageUri)
              .compose(bindUntilEvent(DESTROY_VIEW))
              .observeOn(scheduler)
              .compose(bindLoading("上传头像中..."))
              .subscribe(
                      updated -> {
                        // Success is shown only when the upload reports true and a user is still
                        // loaded; any other result shows nothing and skips the refresh.
                        if (updated && userManager.getUser() != null) {
                          view.showMessage(0, "设置成功");
                          refreshUserInfo();
                        }
                      },
                      ErrorHandler.handle(new UploadErrorConsumer(this))::onError);
    }
  }

  final void onUploadError() throws Exception {
    view.showMessage(1, "设置失败，请重试");
  }

  /**
   * Does nothing when logged out. Both the success and error paths end in showUserInfo, so the
   * view is asked to show user info whether or not the refresh worked.
   */
  private void refreshUserInfo() {
    if (userManager.isLoggedIn()) {
      userManager
              .refreshUserInfo()
              .compose(bindUntilEvent(DESTROY_VIEW))
              .observeOn(scheduler)
              .subscribe(
                      new UserInfoLoadedConsumer(this),
                      ErrorHandler.handle(new UserInfoErrorConsumer(this))::onError);
    }
  }

  final void onUserInfoLoaded() throws Exception {
    view.showUserInfo();
  }

  final void onUserInfoError() throws Exception {
    view.showUserInfo();
  }

  public final void logout() {
    // A busy view makes the call do nothing, not even update the logged-in flag.
    if (!view.isBusy()) {
      if (userManager.isLoggedIn()) {
        userManager
                .logout()
                .compose(bindUntilEvent(DESTROY_VIEW))
                .observeOn(scheduler)
                .compose(bindLoading("登出中..."))
                .subscribe(
                        response -> {
                          // A true result marks the view logged out and starts a new token
                          // request, and onLoggedOut waits until the new token is stored; a false
                          // result keeps the view logged in.
                          if (response) {
                            view.setLoggedIn(false);
                            // Clear the old token and fetch a fresh one.
                            userManager.setToken("");
                            // The token request is bound to the same view lifecycle, so if the
                            // view is destroyed first, onLoggedOut is never called and the cleared
                            // token stays set.
                            apiService.getToken()
                                    .compose(bindUntilEvent(DESTROY_VIEW))
                                    .observeOn(scheduler)
                                    .subscribe(
                                            tokenResponse -> {
                                              String token = tokenResponse.getData().getToken();
                                              userManager.setToken(token);
                                              view.onLoggedOut();
                                            },
                                            ErrorHandler.handle(LogoutErrorConsumer.INSTANCE)::onError);
                          } else {
                            view.setLoggedIn(true);
                          }
                        },
                        ErrorHandler.defaultHandler()::onError);
      } else {
        // Already logged out, so the view just gets the flag with no network call.
        view.setLoggedIn(false);
      }
    }
  }
}
