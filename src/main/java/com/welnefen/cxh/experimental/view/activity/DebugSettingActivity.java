package com.welnefen.cxh.experimental.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.welnefen.cxh.App;
import com.welnefen.cxh.R;
import com.welnefen.cxh.core.AppConfig;
import com.welnefen.cxh.utils.android.ToastUtils;

/**
 * Debug settings: environment (production or test) and the SDK test host. Saving restarts the app
 * so App applies them at start.
 */
public class DebugSettingActivity extends AppCompatActivity {
    private AppConfig appConfig;
    private RadioGroup environmentGroup;
    private EditText testHostEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_setting);
        setTitle(R.string.debug_setting_title);
        appConfig = App.getInstance().daggerComponent.appConfig();

        environmentGroup = findViewById(R.id.debug_environment);
        testHostEdit = findViewById(R.id.debug_test_host);
        Button saveButton = findViewById(R.id.debug_save);

        environmentGroup.check(appConfig.getEnvironment() == 0
                ? R.id.debug_env_production : R.id.debug_env_test);
        testHostEdit.setText(appConfig.getTestHost());
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        boolean production = environmentGroup.getCheckedRadioButtonId() == R.id.debug_env_production;
        appConfig.setEnvironment(production ? 0 : 1);
        appConfig.setTestHost(testHostEdit.getText().toString().trim());
        ToastUtils.show(0, getString(R.string.debug_restart_hint));
        App.getInstance().daggerComponent.appResources().scheduleRestart();
    }
}
