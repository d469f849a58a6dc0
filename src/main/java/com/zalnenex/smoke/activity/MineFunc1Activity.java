/*
 * Fetches after-sales text and a phone number with an empty POST to /app/getPostSalesInformation
 * when created, then fills two text views from the reply map. There is no wait overlay or retry. A
 * failed request or a non-OK reply only shows a toast and leaves the views as laid out.
 */
package com.zalnenex.smoke.activity;

import android.os.Bundle;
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

import java.util.HashMap;
import java.util.Map;

/**
 * The after-sales service screen (售后服务): the after-sales information and phone from the server.
 */
public class MineFunc1Activity extends AppCompatActivity {
    TextView content;
    TextView phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_func1);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.gray_bg)
                .navigationBarDarkIcon(true)
                .init();
        ActivityUtil.getInstance().addActivity(this);

        ((TextView) findViewById(R.id.title)).setText("售后服务");
        ((ImageView) findViewById(R.id.left_icon)).setImageResource(R.mipmap.back);
        findViewById(R.id.left_bg).setOnClickListener(v -> finish());
        content = findViewById(R.id.content);
        phone = findViewById(R.id.phone);

        // The callback touches both views, so content and phone must be found before this post.
        HttpUtil.post("/app/getPostSalesInformation", new HashMap<>(), (boolean success, String response) -> {
            if (success) {
                ResponseModel<Map<String, Object>> resModel = GlobalFunc.json2Bean(response, new TypeToken<ResponseModel<Map<String, Object>>>() {
                });
                if (resModel.isOK()) {
                    Object info = resModel.getData().get("content");
                    Object number = resModel.getData().get("phone");
                    // A missing content key shows empty text rather than "null".
                    content.setText(info == null ? "" : info.toString());
                    // A null or empty phone shows the not-configured label. Otherwise the value is
                    // prefixed, so "123" shows as 售后电话：123.
                    phone.setText(number == null || number.toString().length() == 0 ? "未配置售后电话" : "售后电话：" + number);
                } else {
                    // Error replies carry their message under "msg" in the data map.
                    GlobalFunc.showToast(resModel.getData().get("msg").toString());
                }
            } else {
                GlobalFunc.showToast(response);
            }
        });
    }
}
