/*
 * Sends the trimmed device number to /app/addEquipment and, on an OK reply, passes both the number
 * and the server's id for the new binding to AddOkActivity. A blank entry stops before any
 * request. A failed request or a refused binding only shows a toast. add never finishes this
 * screen, so the user can try again. The wait overlay covers the screen from the post until the
 * callback runs.
 */
package com.zalnenex.smoke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.response.ResponseModel;
import com.zalnenex.smoke.util.ActivityUtil;
import com.zalnenex.smoke.util.HttpUtil;
import com.zalnenex.smoke.widget.WaitView;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds a device by the number the user types, then opens AddOkActivity for it.
 */
public class AddDeviceActivity extends AppCompatActivity {
    /**
     * Both views are looked up in onCreate, so add must not run before it.
     */
    EditText device_number;
    WaitView waitView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.gray_bg)
                .navigationBarDarkIcon(true)
                .init();
        ActivityUtil.getInstance().addActivity(this);
        ((TextView) findViewById(R.id.title)).setText("手动添加");
        ((ImageView) findViewById(R.id.left_icon)).setImageResource(R.mipmap.back);
        device_number = findViewById(R.id.device_number);
        waitView = findViewById(R.id.waitView);
        findViewById(R.id.left_bg).setOnClickListener(v -> finish());
        findViewById(R.id.sure_btn).setOnClickListener(v -> add());
    }

    void add() {
        // Trimmed, so an entry of only spaces counts as empty and is rejected below.
        String number = device_number.getText().toString().trim();
        if (number.length() == 0) {
            GlobalFunc.showToast("请输入设备编号");
            return;
        }
        waitView.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("deviceNumber", number);
        // The reply is parsed as a generic map, so fields are read by key. The callback hides the
        // overlay first, so every outcome ends with it gone.
        HttpUtil.post("/app/addEquipment", map, new HttpUtil.HttpCallBack() {
            @Override
            public void onFinish(boolean success, String data) {
                waitView.setVisibility(View.GONE);
                if (success) {
                    ResponseModel<Map<String, Object>> model = GlobalFunc.json2Bean(data, new TypeToken<ResponseModel<Map<String, Object>>>() {
                    });
                    if (model.isOK()) {
                        GlobalFunc.showToast("绑定成功");
                        Intent intent = new Intent(AddDeviceActivity.this, AddOkActivity.class);
                        intent.putExtra("deviceNumber", number);
                        // The id travels as the map value's string form, and AddOkActivity turns
                        // it back into an int.
                        intent.putExtra("deviceId", model.getData().get("id").toString());
                        startActivity(intent);
                    } else {
                        // A refused binding carries the server's message under "msg" in the same
                        // data map.
                        GlobalFunc.showToast(model.getData().get("msg").toString());
                    }
                } else {
                    GlobalFunc.showToast(data);
                }
            }
        });
    }
}
