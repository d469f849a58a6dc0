/*
 * Lists previously found devices and binds a tapped one to the user's account through the server.
 * If the server answers code 201, the Wi-Fi provisioning flow starts instead of a message. That
 * flow runs through the permission dispatcher before getWifi reads the current SSID and opens a
 * Wi-Fi dialog. setWifiDevice then passes the entered credentials to the provisioning SDK. After
 * the SDK reports success, the device number is posted to a second endpoint, and that reply
 * decides the final toast.
 */
package com.zalnenex.smoke.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.alink.business.devicecenter.api.add.AddDeviceBiz;
import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.add.IAddDeviceListener;
import com.aliyun.alink.business.devicecenter.api.add.ProvisionStatus;
import com.aliyun.alink.business.devicecenter.base.DCErrorCode;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.adapter.DeviceAdapter;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.DeviceModel;
import com.zalnenex.smoke.model.response.ResponseModel;
import com.zalnenex.smoke.util.ActivityUtil;
import com.zalnenex.smoke.util.HttpUtil;
import com.zalnenex.smoke.widget.EditDialog;
import com.zalnenex.smoke.widget.WaitView;
import com.zalnenex.smoke.widget.WifiDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindListActivity extends AppCompatActivity {

    @BindView(R.id.waitView)
    WaitView waitView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_icon)
    ImageView left_icon;

    @BindView(R.id.list_view)
    RecyclerView device_list1;

    DeviceAdapter adapter1;

    /**
     * Assigned nowhere in this class, so it must already hold the devices when onCreate builds the
     * adapter from it; both the adapter and the click handler read it.
     */
    public static List<DeviceModel> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_list);
        ButterKnife.bind(this);
        title.setText("发现设备");
        left_icon.setImageResource(R.mipmap.back);
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.gray_bg)
                .navigationBarDarkIcon(true)
                .init();
        ActivityUtil.getInstance().addActivity(this);

        adapter1 = new DeviceAdapter(this, list);
        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Position indexes the same list object handed to the adapter, so the tapped row
                // and the model read here match as long as the static field is not reassigned
                // while the screen is open.
                DeviceModel model = list.get(position);

                EditDialog dialog = new EditDialog(FindListActivity.this, "绑定设备", model.getTheDeviceNumber());
                // The dialog only shows the device number; the text passed to onSure is ignored
                // and the number is taken from the model instead.
                dialog.setCanEdit(false);
                dialog.setCallBack(new EditDialog.DialogCallBack() {
                    @Override
                    public void onSure(String text) {

                        // The wait overlay stays up until the HTTP callback hides it, whichever
                        // way the request ends.
                        waitView.setVisibility(View.VISIBLE);
                        Map<String, String> params = new HashMap<>();
                        params.put("deviceNumber", model.getTheDeviceNumber());

                        HttpUtil.post("/app/addEquipment", params, new HttpUtil.HttpCallBack() {
                            @Override
                            public void onFinish(boolean isSuccess, String res) {
                                waitView.setVisibility(View.GONE);

                                if (isSuccess) {
                                    ResponseModel<Map<String, Object>> response = GlobalFunc.json2Bean(res, new TypeToken<ResponseModel<Map<String, Object>>>() {
                                    });
                                    if (response.isOK()) {
                                        GlobalFunc.showToast("绑定成功");
                                    } else {
                                        // Code 201 is not shown as an error: it starts Wi-Fi
                                        // provisioning for this device, passing its number and its
                                        // getAliId value through the permission check.
                                        if (response.getCode() == 201) {
                                            FindListActivityPermissionsDispatcher.getWifiWithPermissionCheck(FindListActivity.this, model.getTheDeviceNumber(), model.getAliId());
                                        } else {
                                            // Other non-OK codes show the msg entry of the reply's
                                            // data map.
                                            GlobalFunc.showToast(response.getData().get("msg").toString());
                                        }
                                    }
                                } else {
                                    GlobalFunc.showToast(res);
                                }
                            }
                        });
                    }
                });
                dialog.show();
            }
        });

        device_list1.setOverScrollMode(View.OVER_SCROLL_NEVER);
        device_list1.setLayoutManager(new LinearLayoutManager(this));
        device_list1.setAdapter(adapter1);
    }

    /**
     * Reached through the permission dispatcher once phone-state and fine-location access are
     * held; reads the SSID of the current connection to prefill the Wi-Fi dialog.
     */
    void getWifi(String deviceNumber, String deviceId) {
        // Stays empty if no SSID can be read or any step throws, so the dialog then opens with a
        // blank name.
        String wifiName = "";
        try {
            // On Android 8.1 the SSID is taken from the active network info
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                    ConnectivityManager connManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
                    if (networkInfo.isConnected()) {
                        if (networkInfo.getExtraInfo() != null) {
                            // Double quotes are removed, so a value like "Home" becomes Home.
                            wifiName = networkInfo.getExtraInfo().replace("\"", "");
                        }
                    }
                }
            } else {
                // All other versions read the SSID from WifiManager's connection info.
                WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wm.getConnectionInfo();
                // Before KitKat the SSID is used as returned; from KitKat on, its double quotes
                // are removed.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    wifiName = wifiInfo.getSSID();
                } else {
                    wifiName = wifiInfo.getSSID().replace("\"","");
                }
            }
        } catch (Exception e) {

        }

        // The user may edit the prefilled name; the values delivered to onSure, not the wifiName
        // read above, are what go to provisioning.
        WifiDialog dialog = new WifiDialog(FindListActivity.this, wifiName);
        dialog.setCallBack(new WifiDialog.DialogCallBack() {
            @Override
            public void onSure(String wifiName, String wifiPassword) {
                setWifiDevice(deviceNumber, wifiName, wifiPassword, deviceId);
            }
        });
        dialog.show();

    }

    /**
     * Starts SDK provisioning for one device; the overlay shown here is hidden only in
     * onProvisionedResult, so it stays up for the whole attempt.
     */
    void setWifiDevice(String deviceNumber, String wifiName, String wifiPassword, String id) {
        waitView.setVisibility(View.VISIBLE);

        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.productKey = "YOUR_PRODUCT_KEY";
        deviceInfo.deviceName = deviceNumber;
        deviceInfo.productId = "YOUR_PRODUCT_ID";
        deviceInfo.linkType = "ForceAliLinkTypeBroadcast";
        deviceInfo.id = id;
        AddDeviceBiz.getInstance().setDevice(deviceInfo);
        AddDeviceBiz.getInstance().startAddDevice(this, new IAddDeviceListener() {
            @Override
            public void onProvisionPrepare(int timeoutSec) {
                // Once the SDK is ready, it gets the SSID and password from the dialog with 60 as
                // the timeout argument; the timeoutSec passed in is not used.
                AddDeviceBiz.getInstance().toggleProvision(wifiName, wifiPassword, 60);
            }

            @Override
            public void onProvisionStatus(ProvisionStatus provisionStatus) {

            }

            @Override
            public void onProvisionedResult(boolean isSuccess, DeviceInfo deviceInfo, DCErrorCode dcErrorCode) {
                // On success the device number is posted to the server, and the toast depends on
                // that reply rather than on provisioning alone.
                if (isSuccess) {
                    //配网成功
                    Map<String, String> params = new HashMap<>();
                    params.put("deviceNumber", deviceNumber);

                    HttpUtil.post("/app/wifiModelDeviceSuccessfullyNetworked", params, new HttpUtil.HttpCallBack() {
                        @Override
                        public void onFinish(boolean isSuccess, String res) {
                            waitView.setVisibility(View.GONE);

                            if (isSuccess) {
                                ResponseModel<Map<String, Object>> response = GlobalFunc.json2Bean(res, new TypeToken<ResponseModel<Map<String, Object>>>() {
                                });
                                if (response.isOK()) {
                                    GlobalFunc.showToast("绑定成功");
                                } else {
                                    GlobalFunc.showToast(response.getData().get("msg").toString());
                                }
                            } else {
                                GlobalFunc.showToast(res);
                            }
                        }
                    });
                } else {
                    // No HTTP call follows on failure, so the overlay is hidden here; dcErrorCode
                    // is not shown to the user.
                    waitView.setVisibility(View.GONE);
                    GlobalFunc.showToast("配网失败");
                }
            }

            @Override
            public void onPreCheck(boolean isSuccess, DCErrorCode dcErrorCode) {

            }

            @Override
            public void onProvisioning() {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        FindListActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
