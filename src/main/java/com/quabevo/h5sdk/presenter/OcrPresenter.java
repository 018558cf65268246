/*
 * Reads the saved config only when a view attaches and passes just its configId and version on, so
 * later changes show only after the next attach.
 */
package com.quabevo.h5sdk.presenter;

import com.quabevo.h5sdk.base.BasePresenter;
import com.quabevo.h5sdk.base.contract.FaceOcrContract;
import com.quabevo.h5sdk.model.DataManager;
import com.quabevo.h5sdk.model.bean.ConfigBean;
import com.quabevo.h5sdk.model.bean.FaceOcrViewInfo;

/**
 * Identity screen: shows the saved config when the view attaches.
 */
public class OcrPresenter extends BasePresenter<FaceOcrContract.FaceOcrView>
    implements FaceOcrContract.FaceOcrPresenter {
  private final DataManager dataManager;

  public OcrPresenter(DataManager dataManager) {
    this.dataManager = dataManager;
  }

  @Override
  public void attachView(FaceOcrContract.FaceOcrView view) {
    // super runs first, so the base presenter holds the view before showOcrInfo is called.
    super.attachView(view);
    ConfigBean config = dataManager.getConfig();
    // With no saved config nothing is shown and the view keeps its layout text.
    if (config != null) {
      view.showOcrInfo(new FaceOcrViewInfo(config.getConfigId(), config.getVersion()));
    }
  }
}
