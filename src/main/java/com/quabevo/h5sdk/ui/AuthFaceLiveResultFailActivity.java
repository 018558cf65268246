/*
 * Shows the face result layout with a single action: initView wires btn_back to finish(), and
 * initData loads nothing, so the screen has no data of its own.
 */
package com.quabevo.h5sdk.ui;

import android.os.Bundle;

import com.quabevo.h5sdk.R;
import com.quabevo.h5sdk.base.BaseActivity;
import com.quabevo.h5sdk.base.contract.BasicView;
import com.quabevo.h5sdk.presenter.HomePresenter;

/**
 * Tells the user that the face liveness check failed; the button closes the page.
 */
public class AuthFaceLiveResultFailActivity extends BaseActivity<HomePresenter>
        implements BasicView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate, so prepare() attaches the presenter.
        createComponent().injectFaceResultActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.h5sdk_activity_face_result;
    }

    @Override
    public void initView() {
        // finish() only closes this activity; no result or event is sent back.
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
    }
}
