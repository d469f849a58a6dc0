/*
 * Confirms a finished binding using the two string extras set by AddDeviceActivity. The number is
 * only displayed, while the id is converted and forwarded to DeviceDetailActivity when the detail
 * button is tapped.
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
 * Tells the user a device is bound, shows its number ("deviceNumber") and opens its detail by the
 * "deviceId" extra.
 */
public class AddOkActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ok);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.gray_bg)
                .navigationBarDarkIcon(true)
                .init();
        // Registered with the shared ActivityUtil instance, the same call AddDeviceActivity and
        // SelectDeviceTypeActivity make on creation.
        ActivityUtil.getInstance().addActivity(this);
        ((TextView) findViewById(R.id.title)).setText("添加成功");
        ((ImageView) findViewById(R.id.left_icon)).setImageResource(R.mipmap.back);
        findViewById(R.id.left_bg).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.number)).setText("设备编号：" + getIntent().getStringExtra("deviceNumber"));
        findViewById(R.id.detail_btn).setOnClickListener(v -> {
            // The extra is read on each tap, not at creation. A value such as "12.0" parses to
            // 12.0, and the cast keeps 12.
            Intent intent = new Intent(this, DeviceDetailActivity.class);
            // a JSON number comes through the reply map as "12.0"
            intent.putExtra("id", (int) Double.parseDouble(getIntent().getStringExtra("deviceId")));
            startActivity(intent);
        });
    }
}
