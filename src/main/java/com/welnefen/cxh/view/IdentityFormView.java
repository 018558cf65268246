/*
 * Identity form contract: the presenter fills the form, reports messages, signals validation and
 * asks whether the form is busy.
 */
package com.welnefen.cxh.view;

import com.welnefen.cxh.model.IdentityInfo;

public interface IdentityFormView {
  void showIdentityInfo(IdentityInfo info);

  boolean isBusy();

  void showMessage(int type, String message);

  void onValidated();
}
