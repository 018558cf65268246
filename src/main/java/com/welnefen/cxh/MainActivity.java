/*
 * onCreate sets the layout, calls App.start, adds the five fragments on a first launch, wires the
 * debug button and starts a version check whose outcome comes back through the VersionCheckView
 * methods. Permission requests go out through ActivityCompat, and their results are passed back,
 * with the request code, to the same PermissionRequests object. The ActionRouteView side shows
 * toasts and a single login dialog that can open LoginActivity.
 */
package com.welnefen.cxh;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.welnefen.cxh.model.VersionInfo;
import com.welnefen.cxh.presenter.VersionCheckDeps;
import com.welnefen.cxh.ui.HomeFragment;
import com.welnefen.cxh.ui.LoginActivity;
import com.welnefen.cxh.ui.MeFragment;
import com.welnefen.cxh.ui.PermissionRequests;
import com.welnefen.cxh.ui.RecommendFragment;
import com.welnefen.cxh.ui.RecommendListFragment;
import com.welnefen.cxh.ui.RightsFragment;
import com.welnefen.cxh.view.ActionRouteView;
import com.welnefen.cxh.view.VersionCheckView;

import io.reactivex.Observable;

/**
 * Launcher: hosts the home, recommend, rights and me fragments one under the other, receives the
 * routes of banner taps and checks for a new version.
 */
public class MainActivity extends RxAppCompatActivity implements ActionRouteView, VersionCheckView {
  /**
   * The lambda sends the permission array and code to ActivityCompat for this activity; the same
   * object serves both request and onResult.
   */
  private final PermissionRequests permissionRequests =
      new PermissionRequests((permissions, code) -> ActivityCompat.requestPermissions(this, permissions, code));

  private AlertDialog loginDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    App.start(this, this);
    // On recreation the FragmentManager restores the fragments itself, so adding them again would
    // put duplicates in the containers.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
          .add(R.id.home_container, new HomeFragment())
          .add(R.id.recommend_container, new RecommendFragment())
          .add(R.id.recommend_list_container, new RecommendListFragment())
          .add(R.id.rights_container, new RightsFragment())
          .add(R.id.me_container, new MeFragment())
          .commit();
    }
    findViewById(R.id.debug_button).setOnClickListener(
        v -> App.getInstance().daggerComponent.debugGuard().openDebugSettings(this));
    VersionCheckDeps deps = App.getInstance().daggerComponent.versionCheckDeps();
    // This activity serves both as the view that receives showUpdateDialog or showNoUpdate and as
    // the lifecycle provider.
    deps.view = this;
    deps.lifecycleProvider = this;
    deps.checkVersion();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    permissionRequests.onResult(this, requestCode, grantResults);
  }

  @Override
  public void dismissDialog() {
    // Only the login dialog is tracked; the update dialog is not closed here.
    if (loginDialog != null && loginDialog.isShowing()) {
      loginDialog.dismiss();
    }
  }

  @Override
  public void showMessage(int type, String message) {
    // type is ignored; every message becomes a short toast.
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showLoginRequired() {
    // Closing any open login dialog first keeps at most one on screen, and loginDialog always
    // refers to the newest.
    dismissDialog();
    loginDialog = new AlertDialog.Builder(this)
        .setMessage(R.string.login_required)
        .setPositiveButton(R.string.login, (dialog, which) -> LoginActivity.start(this))
        .setNegativeButton(android.R.string.cancel, null)
        .show();
  }

  @Override
  public Observable<Boolean> requestPermission(int messageRes, String[] permissions) {
    return permissionRequests.request(this, messageRes, permissions);
  }

  @Override
  public void showUpdateDialog(VersionInfo info) {
    // The versionName fills update_title's placeholder; OK only closes the dialog.
    new AlertDialog.Builder(this)
        .setTitle(getString(R.string.update_title, info.getVersionName()))
        .setMessage(info.getNotes())
        .setPositiveButton(android.R.string.ok, null)
        .show();
  }

  @Override
  public void showNoUpdate() {
  }
}
