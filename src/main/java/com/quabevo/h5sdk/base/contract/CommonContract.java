/*
 * Pairs a view and a presenter contract that have no members beyond the message-view ones.
 */
package com.quabevo.h5sdk.base.contract;

import com.quabevo.h5sdk.base.MessageView;
import com.quabevo.h5sdk.base.Presenter;

public interface CommonContract {
  interface CommonView extends MessageView {}

  interface CommonPresenter extends Presenter<CommonView> {}
}
