/*
 * Builds and sends the device fingerprint upload. Each collected DeviceInfo becomes a
 * name-to-value entry, extra keys are added, and the upload Observable is returned so flatMap can
 * chain it.
 */
package com.quabevo.h5sdk.helper.session;

import cn.tongdun.android.shell.FMAgent;

import com.quabevo.h5sdk.app.AppContext;
import com.quabevo.h5sdk.model.bean.DeviceInfo;
import com.quabevo.h5sdk.model.bean.FingerprintRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Function;

final class FingerprintMapper implements Function {
    private final SessionManagerImpl manager;

    FingerprintMapper(SessionManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public Object apply(Object infos) {
        Map values = new HashMap();
        for (DeviceInfo info : (List<DeviceInfo>) infos) {
            values.put(info.getName(), info.getValue());
        }
        // These keys are put after the loop, so they overwrite any collected info with the same
        // name; biz_type is stored with a null value.
        values.put("tongdun_session_id",
                FMAgent.onEvent(AppContext.getInstance()));
        values.put("baiqishi_session_id",
                com.a.a.a.a.a_2.g());
        values.put("app_id", "your_app_id");
        values.put("biz_type", null);
        return manager.dataManager.uploadFingerprint(new FingerprintRequest(values));
    }
}
