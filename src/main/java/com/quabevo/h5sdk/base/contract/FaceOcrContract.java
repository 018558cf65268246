/*
 * View and presenter contract for an OCR screen: the view gets the parsed info and single fields,
 * shows or hides loading, and is told when capture starts and ends, when each side is ready, and
 * when to retry.
 */
package com.quabevo.h5sdk.base.contract;

import com.quabevo.h5sdk.base.MessageView;
import com.quabevo.h5sdk.base.Presenter;
import com.quabevo.h5sdk.model.bean.FaceOcrViewInfo;

public interface FaceOcrContract {
  interface FaceOcrView extends MessageView {
    void showOcrInfo(FaceOcrViewInfo ocrInfo);

    void showName(String name);

    void showIdNumber(String number);

    void showAddress(String address);

    void showNation(String nation);

    void showLoading();

    void hideLoading();

    void onCaptureStart();

    void onCaptureEnd();

    void onFrontSideReady();

    void onBackSideReady();

    void onRetry();
  }

  interface FaceOcrPresenter extends Presenter<FaceOcrView> {}
}
