/*
 * First step of identity verification. The submit button sends the three fields to
 * IdentityFormPresenter, and showIdentityInfo pre-fills them. Problems arrive through showMessage,
 * and onValidated sets the busy flag and replaces this fragment with FaceOcrFragment.
 */
package com.welnefen.cxh.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.trello.rxlifecycle2.components.support.RxFragment;
import com.welnefen.cxh.App;
import com.welnefen.cxh.R;
import com.welnefen.cxh.model.IdentityInfo;
import com.welnefen.cxh.presenter.IdentityFormPresenter;
import com.welnefen.cxh.view.IdentityFormView;

/** Name, ID number and mobile; once they are valid the face/ID capture screen replaces it. */
public class IdentityFormFragment extends RxFragment implements IdentityFormView {
  private EditText nameInput;

  private EditText idNumberInput;

  private EditText mobileInput;

  /** Set once the form passed; further submits are ignored while the next screen opens. */
  private boolean validated;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_identity_form, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    nameInput = view.findViewById(R.id.identity_name);
    idNumberInput = view.findViewById(R.id.identity_id_number);
    mobileInput = view.findViewById(R.id.identity_mobile);
    IdentityFormPresenter presenter = App.getInstance().daggerComponent.identityFormPresenter();
    presenter.attachView(this);
    // Passes the live Editable contents as read at the moment of the tap, not String copies.
    view.findViewById(R.id.identity_submit).setOnClickListener(v -> presenter.validateIdentityForm(
        nameInput.getText(), idNumberInput.getText(), mobileInput.getText()));
  }

  @Override
  public void showIdentityInfo(IdentityInfo info) {
    // A null info leaves whatever the user has typed.
    if (info != null) {
      nameInput.setText(info.getName());
      idNumberInput.setText(info.getIdNumber());
      mobileInput.setText(info.getMobile());
    }
  }

  @Override
  public boolean isBusy() {
    // Once onValidated has run, this stays true for the life of this fragment; nothing resets it.
    return validated;
  }

  @Override
  public void showMessage(int type, String message) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onValidated() {
    validated = true;
    // The transaction has no addToBackStack, so Back after this point leaves the activity instead
    // of returning to the form.
    requireFragmentManager().beginTransaction()
        .replace(R.id.fragment_container, new FaceOcrFragment())
        .commit();
  }
}
