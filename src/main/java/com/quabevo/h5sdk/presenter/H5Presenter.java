/*
 * The one action, backEntrance, posts onto the shared EventBus instead of calling the view, so any
 * subscriber, not just this screen, can react.
 */
package com.quabevo.h5sdk.presenter;

import com.quabevo.h5sdk.base.BasePresenter;
import com.quabevo.h5sdk.base.contract.CommonContract;
import com.quabevo.h5sdk.helper.session.EventBus;
import com.quabevo.h5sdk.model.DataManager;
import com.quabevo.h5sdk.model.bean.EventBean;
import com.quabevo.h5sdk.model.bean.EventEnum;

/**
 * Web screen: passes the page's requests on to the SDK.
 */
public class H5Presenter extends BasePresenter<CommonContract.CommonView>
    implements CommonContract.CommonPresenter {
  private final DataManager dataManager;

  public H5Presenter(DataManager dataManager) {
    this.dataManager = dataManager;
  }

  /**
   * The page asked to go back to the app; SdkManager tells the LoginStateListeners.
   */
  public void backEntrance() {
    // Only the event id travels on the bus; nothing from the page goes with it.
    EventBus.SingletonHolder.getInstance().bus.onNext(new EventBean(EventEnum.BACK_ENTRANCE));
  }
}
