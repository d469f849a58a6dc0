/*
 * Registers itself with ActivityUtil, sets the header and turns two rows into plain startActivity
 * calls. It keeps no state and sends no request.
 */
package com.zalnenex.smoke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.util.ActivityUtil;

/**
 * Chooses how to add a device: scan a code or pick a nearby Bluetooth mesh device
 * (FindDeviceActivity), or auto discovery with manual entry (FindDevice2Activity).
 */
public class SelectDeviceTypeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_device_type);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.gray_bg)
                .navigationBarDarkIcon(true)
                .init();
        ActivityUtil.getInstance().addActivity(this);
        ((TextView) findViewById(R.id.title)).setText("添加设备");
        ((ImageView) findViewById(R.id.left_icon)).setImageResource(R.mipmap.back);
        findViewById(R.id.left_bg).setOnClickListener(v -> finish());
        // Neither row finishes this screen, so it stays beneath the discovery screen it opens.
        findViewById(R.id.scan_bg).setOnClickListener(v -> startActivity(new Intent(this, FindDeviceActivity.class)));
        // FindDevice2Activity is also reached from MineFunc6Activity's test row.
        findViewById(R.id.auto_bg).setOnClickListener(v -> startActivity(new Intent(this, FindDevice2Activity.class)));
    }
}
