/*
 * Rights screen contract, implemented by RightsFragment, which renders the data and toasts
 * messages.
 */
package com.welnefen.cxh.view;

import com.welnefen.cxh.model.RightsData;

public interface RightsView {
  void showState(int state);

  void showRights(RightsData data);

  void showMessage(int type, String message);
}
