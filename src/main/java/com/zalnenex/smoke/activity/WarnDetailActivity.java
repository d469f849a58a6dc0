/*
 * Loads one alarm from the backend and shows it. onCreate prepares the toolbar and an empty list,
 * posts the warn id to the detail endpoint, and the callback hands the parsed data to show. show
 * fills the text fields from the alarm and replaces the adapter's rows with the header placeholder
 * followed by any history records. The wait view is hidden on success and on failure alike.
 */
package com.zalnenex.smoke.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.adapter.WarnDetailAdapter;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.WarnModel;
import com.zalnenex.smoke.model.response.ResponseModel;
import com.zalnenex.smoke.model.response.WarnDetailResModel;
import com.zalnenex.smoke.util.ActivityUtil;
import com.zalnenex.smoke.util.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One alarm, opened with its warn id under "id": its values and handling, then the history of its
 * device's handled alarms in WarnDetailAdapter's table, whose element 0 is the header placeholder.
 */
public class WarnDetailActivity extends AppCompatActivity {
    WarnDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warn_detail);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.gray_bg)
                .navigationBarDarkIcon(true)
                .init();
        ActivityUtil.getInstance().addActivity(this);

        ((TextView) findViewById(R.id.title)).setText("报警详情");
        ((ImageView) findViewById(R.id.left_icon)).setImageResource(R.mipmap.back);
        findViewById(R.id.left_bg).setOnClickListener(v -> finish());

        // Starts with no data; rows appear only when show calls setNewData.
        adapter = new WarnDetailAdapter(this, null);
        RecyclerView list = findViewById(R.id.list_view);
        list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        Map<String, String> map = new HashMap<>();
        // Sent as a decimal string; a missing extra sends "0".
        map.put("id", "" + getIntent().getIntExtra("id", 0));
        HttpUtil.post("/app/safetyAlarmPromptDetails", map, new HttpUtil.HttpCallBack() {
            @Override
            public void onFinish(boolean isSuccess, String result) {
                findViewById(R.id.waitView).setVisibility(View.GONE);
                if (isSuccess) {
                    // The TypeToken keeps the generic argument, so the data part is parsed as
                    // WarnDetailResModel rather than a plain map.
                    ResponseModel<WarnDetailResModel> res = GlobalFunc.json2Bean(result, new TypeToken<ResponseModel<WarnDetailResModel>>(){});
                    if (res.isOK()) {
                        show(res.getData());
                    } else {
                        GlobalFunc.showToast(res.getData().getMsg());
                    }
                } else {
                    // On a failed request the callback's result text is shown as the message.
                    GlobalFunc.showToast(result);
                }
            }
        });
    }

    void show(WarnDetailResModel res) {
        WarnModel warn = res.getData();
        setText(R.id.name, warn.getMessage());
        setText(R.id.time, "报警时间：" + warn.getCreateTime());
        setText(R.id.location, "设备位置：" + warn.getTheInstallationLocation());
        // Value and unit are joined with no space, e.g. alarm value 85 and unit "%" give 当前值：85%.
        setText(R.id.current_value, "当前值：" + warn.getAlarmValue() + warn.getUnit());
        setText(R.id.max_value, "最大安全值：" + warn.getJudge() + warn.getUnit());
        String method = "未处理";
        // The null check comes first because comparing the Integer with 0 unboxes it. Trace: null
        // or 0 stays 未处理, 1 gives 忽略, and any other value such as 2 gives 已处理.
        if (warn.getMethod() != null && warn.getMethod() != 0) {
            method = warn.getMethod() == 1 ? "忽略" : "已处理";
        }
        setText(R.id.res, "处理结果：" + method);

        List<WarnModel> history = new ArrayList<>();
        // The adapter draws element 0 as the table header.
        history.add(new WarnModel());
        // Without a history list the table shows only its header row.
        if (res.getDataList() != null) {
            history.addAll(res.getDataList());
        }
        adapter.setNewData(history);
    }

    /**
     * The id must name a TextView in activity_warn_detail.
     */
    void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
