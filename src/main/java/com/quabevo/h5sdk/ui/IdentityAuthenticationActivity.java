/*
 * The presenter reaches the screen through the FaceOcrView methods: showOcrInfo fills the info
 * line from the saved config, the other show methods fill single fields, and the capture and side
 * callbacks drive the progress bar and toasts. All views are looked up in initView, so every show
 * method needs initView to have run first. onCaptureStart and onCaptureEnd reuse showLoading and
 * hideLoading, so the progress bar is the single loading indicator.
 */
package com.quabevo.h5sdk.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quabevo.h5sdk.R;
import com.quabevo.h5sdk.base.BaseActivity;
import com.quabevo.h5sdk.base.contract.FaceOcrContract;
import com.quabevo.h5sdk.model.bean.FaceOcrViewInfo;
import com.quabevo.h5sdk.presenter.OcrPresenter;

/**
 * The SDK's native identity page ("native" in SdkManager.openPage).
 */
public class IdentityAuthenticationActivity extends BaseActivity<OcrPresenter>
        implements FaceOcrContract.FaceOcrView {

    /**
     * These view fields are null until initView assigns them.
     */
    TextView infoView;

    TextView nameView;

    TextView idNumberView;

    TextView addressView;

    TextView nationView;

    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate, so prepare() attaches the presenter.
        createComponent().injectIdentityActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.h5sdk_activity_identity;
    }

    @Override
    public void initView() {
        infoView = findViewById(R.id.tv_ocr_info);
        nameView = findViewById(R.id.tv_name);
        idNumberView = findViewById(R.id.tv_id_number);
        addressView = findViewById(R.id.tv_address);
        nationView = findViewById(R.id.tv_nation);
        progressBar = findViewById(R.id.progress_bar);
    }

    @Override
    public void initData() {
    }

    @Override
    public void showOcrInfo(FaceOcrViewInfo ocrInfo) {
        // Formats h5sdk_ocr_info with configId as the first argument and version as the second;
        // that order must match the placeholders in the string.
        infoView.setText(
                getString(R.string.h5sdk_ocr_info, ocrInfo.getConfigId(), ocrInfo.getVersion()));
    }

    @Override
    public void showName(String name) {
        nameView.setText(name);
    }

    @Override
    public void showIdNumber(String number) {
        idNumberView.setText(number);
    }

    @Override
    public void showAddress(String address) {
        addressView.setText(address);
    }

    @Override
    public void showNation(String nation) {
        nationView.setText(nation);
    }

    @Override
    public void showLoading() {
        // VISIBLE and GONE rather than INVISIBLE, so the bar takes no layout space while hidden.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onCaptureStart() {
        showLoading();
    }

    @Override
    public void onCaptureEnd() {
        hideLoading();
    }

    @Override
    public void onFrontSideReady() {
        // showToast comes from BaseActivity; these messages are fixed strings without arguments.
        showToast(getString(R.string.h5sdk_front_side_ready));
    }

    @Override
    public void onBackSideReady() {
        showToast(getString(R.string.h5sdk_back_side_ready));
    }

    @Override
    public void onRetry() {
        showToast(getString(R.string.h5sdk_retry));
    }
}
