/*
 * Keeps the DataManager it is built with and declares no methods, so all its behaviour comes from
 * BasePresenter.
 */
package com.quabevo.h5sdk.presenter;

import com.quabevo.h5sdk.base.BasePresenter;
import com.quabevo.h5sdk.base.contract.BasicView;
import com.quabevo.h5sdk.model.DataManager;

/**
 * Face result screen; it only needs attach and detach.
 */
public class HomePresenter extends BasePresenter<BasicView> {
  private final DataManager dataManager;

  public HomePresenter(DataManager dataManager) {
    this.dataManager = dataManager;
  }
}
