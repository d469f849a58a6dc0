/*
 * Discovers devices through LocalDeviceMgr and lets the user bind one to the account. onCreate
 * starts discovery for all discovery types. Each found-devices callback merges the devices into a
 * map keyed by device name and sets a new adapter built from it. Tapping a row's add icon posts
 * that device name to the add-equipment endpoint and, on success, opens AddOkActivity with the
 * number and the returned id. onDestroy stops discovery, and the manual button opens
 * AddDeviceActivity instead.
 */
package com.zalnenex.smoke.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType;
import com.aliyun.alink.business.devicecenter.api.discovery.IDeviceDiscoveryListener;
import com.aliyun.alink.business.devicecenter.api.discovery.LocalDeviceMgr;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.response.ResponseModel;
import com.zalnenex.smoke.util.ActivityUtil;
import com.zalnenex.smoke.util.HttpUtil;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FindDevice2Activity extends AppCompatActivity {
    @BindView(R.id.left_icon)
    ImageView leftIcon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.left_bg)
    RelativeLayout leftBg;
    @BindView(R.id.bt_manual)
    Button btManual;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_device2);
        ButterKnife.bind(this);
        title.setText("自动发现");
        leftIcon.setImageResource(R.mipmap.back);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)  //使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.gray_bg)
                .navigationBarDarkIcon(true)
                .init();
        ActivityUtil.getInstance().addActivity(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(layoutManager);

        // The listener captures this map, so it lives across callbacks. A LinkedHashMap keeps
        // first-insertion order, and a repeated name replaces its value in place: finding A,B and
        // then B,C gives rows A,B,C.
        Map<String, DeviceInfo> found = new LinkedHashMap<>();
        // EnumSet.allOf asks for every DiscoveryType at once, so one listener gets results from
        // all of them, tagged by discoveryType.
        LocalDeviceMgr.getInstance().startDiscovery(this,
                EnumSet.allOf(DiscoveryType.class),
                null,
                new IDeviceDiscoveryListener() {
                    @Override
                    public void onDeviceFound(DiscoveryType discoveryType, List<DeviceInfo> deviceInfoList) {
                        Log.d("DeviceAddBusiness", "--发现设备--" + deviceInfoList.toString());
                        // Devices from every callback are kept, one row per device name, in the
                        // order they were first found.
                        for (DeviceInfo it : deviceInfoList) {
                            found.put(it.deviceName, it);
                        }
                        // The values are copied into a new list for a new adapter on each
                        // callback, so the list always shows every device found so far.
                        FindDeviceListAdapter findDeviceListAdapter = new FindDeviceListAdapter(R.layout.rv_find_device2, new ArrayList<>(found.values()));
                        rv.setAdapter(findDeviceListAdapter);
                    }
                });
    }

    @OnClick(R.id.left_icon)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Discovery never stops by itself here, and it holds this screen's listener.
        LocalDeviceMgr.getInstance().stopDiscovery();
        super.onDestroy();
    }

    /**
     * An inner, non-static class, so click handlers can reach FindDevice2Activity.this to start
     * the next screen.
     */
    class FindDeviceListAdapter extends BaseQuickAdapter<DeviceInfo, BaseViewHolder> {


        public FindDeviceListAdapter(int layoutResId, @Nullable List<DeviceInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final DeviceInfo item) {
            // Each row shows the device name and its MAC address.
            helper.setText(R.id.tv_code, item.deviceName).setText(R.id.tv_ip, item.mac);
            ImageView iv_add= helper.getView(R.id.iv_add);
            iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The device name is sent as deviceNumber, together with fixed classification
                    // id "1" and model id "2".
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("deviceNumber", item.deviceName);
                    map.put("productClassificationId", "1");
                    map.put("productModelId", "2");
                    HttpUtil.post("/app/addEquipment", map, new HttpUtil.HttpCallBack() {
                        @Override
                        public void onFinish(boolean success, String data) {
                            if (success) {
                                ResponseModel<Map<String, Object>> response = GlobalFunc.json2Bean(data, new TypeToken<ResponseModel<Map<String, Object>>>() {
                                });

                                if (response.isOK()) {
                                    GlobalFunc.showToast("绑定成功");
                                    Intent intent = new Intent(FindDevice2Activity.this, AddOkActivity.class);
                                    intent.putExtra("deviceNumber", item.deviceName);
                                    // The new device id comes from the "id" key of the reply's
                                    // data map and is passed on as a string.
                                    intent.putExtra("deviceId", response.getData().get("id").toString());
                                    startActivity(intent);
                                } else {
                                    // A non-OK reply carries its error text under "msg" in the
                                    // data map.
                                    GlobalFunc.showToast(response.getData().get("msg").toString());
                                }
                            } else {
                                // On request failure data holds the error text rather than JSON,
                                // so it is shown as it is.
                                GlobalFunc.showToast(data);
                            }
                        }
                    });
                }
            });

        }
    }

    @OnClick(R.id.bt_manual)
    public void onViewClicked2() {
        startActivity(new Intent(this, AddDeviceActivity.class));
    }
}
