/*
 * SMS login screen driven by LoginPresenter. The presenter is bound in onViewCreated and unbound
 * in onDestroyView, which frames its access to the views, and the buttons pass the current mobile
 * and code as strings. The presenter controls the progress view, the countdown and whether the
 * mobile field and send button can be used, and it calls clearInputs on success.
 */
package com.welnefen.cxh.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.welnefen.cxh.App;
import com.welnefen.cxh.R;
import com.welnefen.cxh.presenter.LoginPresenter;
import com.welnefen.cxh.view.SmsLoginView;

/** SMS login: mobile, code, send-code with countdown, login. */
public class LoginFragment extends RxFragment implements SmsLoginView {
  private LoginPresenter presenter;

  private EditText mobileInput;

  private EditText codeInput;

  private Button sendCodeButton;

  private TextView countdownText;

  private View progress;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_login, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mobileInput = view.findViewById(R.id.login_mobile);
    codeInput = view.findViewById(R.id.login_code);
    sendCodeButton = view.findViewById(R.id.login_send_code);
    countdownText = view.findViewById(R.id.login_countdown);
    progress = view.findViewById(R.id.login_progress);
    presenter = App.getInstance().daggerComponent.loginPresenter();
    presenter.bind(this);
    sendCodeButton.setOnClickListener(v -> presenter.sendCode(mobileInput.getText().toString()));
    view.findViewById(R.id.login_submit).setOnClickListener(
        v -> presenter.login(mobileInput.getText().toString(), codeInput.getText().toString()));
  }

  @Override
  public void onDestroyView() {
    // Unbound before super so the presenter stops calling into views that are being torn down.
    presenter.unbind();
    super.onDestroyView();
  }

  @Override
  public void showMessage(int type, String message) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showLoading() {
    progress.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideLoading() {
    progress.setVisibility(View.GONE);
  }

  @Override
  public void updateCountdown(int seconds) {
    // For example, 5 shows the countdown string formatted with 5, while 0 or less shows nothing
    // and re-enables input below.
    countdownText.setText(seconds > 0 ? getString(R.string.countdown, seconds) : "");
    // A new code may be asked for once the countdown is over.
    if (seconds <= 0) {
      setInputEnabled(true);
    }
  }

  @Override
  public void setInputEnabled(boolean enabled) {
    // The code field and login button are left as they are, so a code can still be typed while
    // sending is locked.
    mobileInput.setEnabled(enabled);
    sendCodeButton.setEnabled(enabled);
  }

  /** Only a successful login clears the inputs; the login screen closes then. */
  @Override
  public void clearInputs() {
    mobileInput.setText("");
    codeInput.setText("");
    // Finishing the activity also destroys this fragment's view, which leads to onDestroyView and
    // the unbind.
    requireActivity().finish();
  }
}
