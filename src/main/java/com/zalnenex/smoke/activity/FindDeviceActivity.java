/*
 * Lists smoke devices that can be bound to the account. It fetches every device record from the
 * server and groups the records by description into a grid. It then runs BLE mesh discovery and
 * shows in a list only the records whose number matches a found device. Tapping a found device
 * asks the server to bind it; a 201 reply starts Wi-Fi provisioning through a permission check, a
 * Wi-Fi dialog and the device-add flow, and the result is reported back to the server. Tapping a
 * group, or scanning a QR code that names one, opens FindListActivity with that group's discovered
 * devices.
 */
package com.zalnenex.smoke.activity;

import android.content.Context;
import android.content.Intent;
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
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.alink.business.devicecenter.api.add.AddDeviceBiz;
import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.add.IAddDeviceListener;
import com.aliyun.alink.business.devicecenter.api.add.ProvisionStatus;
import com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType;
import com.aliyun.alink.business.devicecenter.api.discovery.IDeviceDiscoveryListener;
import com.aliyun.alink.business.devicecenter.api.discovery.LocalDeviceMgr;
import com.aliyun.alink.business.devicecenter.base.DCErrorCode;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.zalnenex.smoke.R;
import com.zalnenex.smoke.adapter.DeviceAdapter;
import com.zalnenex.smoke.adapter.HomeDeviceAdapter;
import com.zalnenex.smoke.global.GlobalFunc;
import com.zalnenex.smoke.model.DeviceModel;
import com.zalnenex.smoke.model.HomeDeviceModel;
import com.zalnenex.smoke.model.response.DeviceResModel;
import com.zalnenex.smoke.model.response.ResponseModel;
import com.zalnenex.smoke.util.ActivityUtil;
import com.zalnenex.smoke.util.HttpUtil;
import com.zalnenex.smoke.widget.EditDialog;
import com.zalnenex.smoke.widget.WaitView;
import com.zalnenex.smoke.widget.WifiDialog;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindDeviceActivity extends AppCompatActivity {

    @BindView(R.id.left_icon)
    ImageView left_icon;
    @BindView(R.id.right_icon)
    ImageView right_icon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.waitView)
    WaitView waitView;
    @BindView(R.id.device_list1)
    RecyclerView device_list1;
    @BindView(R.id.device_list2)
    RecyclerView device_list2;

    /**
     * adapter1 shows the discovered records (data1) in the vertical list; adapter2 shows the
     * description groups (data2) in a four-column grid.
     */
    DeviceAdapter adapter1;
    HomeDeviceAdapter adapter2;

    /**
     * Every record from /app/getAllDevice; replaced, not appended, when that reply arrives, and
     * discovery matches found devices against it.
     */
    List<DeviceModel> data0 = new ArrayList<>();
    /**
     * Records matched by discovery, rebuilt as a new list on each discovery batch; the item click
     * and both group filters read it, so until discovery finds something they see it empty.
     */
    List<DeviceModel> data1 = new ArrayList<>();
    /**
     * One HomeDeviceModel per distinct description, only ever appended to; its order follows
     * HashMap iteration, not the server's order.
     */
    List<HomeDeviceModel> data2 = new ArrayList<>();

    @OnClick(R.id.left_bg)
    void back() {
        finish();
    }

    @OnClick(R.id.right_bg)
    void scan() {
        // Camera permission is checked first; scanCode runs now if it is held, otherwise from the
        // permission result callback.
        FindDeviceActivityPermissionsDispatcher.scanCodeWithPermissionCheck(this);
    }

    void scanCode() {
        // Request code 1001 is what onActivityResult matches to read the scan result.
        startActivityForResult(new Intent(this, ScanActivity.class), 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1001) {
            try {
                boolean isOK = false;
                if (data != null) {
                    // Only the text before the first slash is the group key, e.g. "AB12/xyz" gives
                    // "AB12"; a missing extra throws here, and the catch shows the same
                    // unrecognised-code toast.
                    String code = data.getStringExtra("SCAN_RESULT").split("/")[0];

                    if (code != null && code.length() > 0) {
                        // The first group whose description equals the code wins; only its devices
                        // that discovery also found are passed on, and contains relies on
                        // DeviceModel equality.
                        for (HomeDeviceModel it : data2) {
                            if (it.getDes().equals(code)) {
                                List<DeviceModel> models = new ArrayList<>();
                                for (DeviceModel m : it.getDeviceList()) {
                                    if (data1.contains(m)) {
                                        models.add(m);
                                    }
                                }
                                // The device list goes to FindListActivity through a static field
                                // set before the start, since the Intent carries no extras.
                                FindListActivity.list = models;
                                startActivity(new Intent(FindDeviceActivity.this, FindListActivity.class));
                                isOK = true;
                                break;
                            }
                        }
                    }
                }
                // isOK stays false when no group matches, which also happens while data2 is still
                // empty because the device list has not loaded.
                if (!isOK) {
                    GlobalFunc.showToast("无法识别该二维码");
                }
            } catch (Exception e) {
                GlobalFunc.showToast("无法识别该二维码");
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_device);
        ButterKnife.bind(this);
        title.setText("发现设备");
        left_icon.setImageResource(R.mipmap.back);
        right_icon.setImageResource(R.mipmap.home_add);
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true).navigationBarColor(R.color.gray_bg).navigationBarDarkIcon(true).init();

        adapter1 = new DeviceAdapter(this, null);
        adapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes data1 because data1 is the list last handed to adapter1.
                DeviceModel m = data1.get(position);

                EditDialog dialog = new EditDialog(FindDeviceActivity.this, "绑定设备", m.getTheDeviceNumber());
                // The dialog only confirms the device number; onSure ignores the text it returns.
                dialog.setCanEdit(false);
                dialog.setCallBack(new EditDialog.DialogCallBack() {
                    @Override
                    public void onSure(String txt) {
                        waitView.setVisibility(View.VISIBLE);
                        Map<String, String> map = new HashMap<>();
                        map.put("deviceNumber", m.getTheDeviceNumber());
                        HttpUtil.post("/app/addEquipment", map, new HttpUtil.HttpCallBack() {
                            @Override
                            public void onFinish(boolean success, String data) {
                                waitView.setVisibility(View.GONE);
                                if (success) {
                                    ResponseModel<Map<String, Object>> model = GlobalFunc.json2Bean(data, new TypeToken<ResponseModel<Map<String, Object>>>() {
                                    });
                                    if (model.isOK()) {
                                        GlobalFunc.showToast("绑定成功");
                                    } else {
                                        // Code 201 moves on to Wi-Fi provisioning, using this
                                        // record's number and the aliId that discovery stored on
                                        // it; any other failure shows the server's msg.
                                        if (model.getCode() == 201) {
                                            FindDeviceActivityPermissionsDispatcher.getWifiWithPermissionCheck(FindDeviceActivity.this, m.getTheDeviceNumber(), m.getAliId());
                                        } else {
                                            GlobalFunc.showToast(model.getData().get("msg").toString());
                                        }
                                    }
                                } else {
                                    GlobalFunc.showToast(data);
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

        ActivityUtil.getInstance().addActivity(this);

        adapter2 = new HomeDeviceAdapter(this, null);
        adapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Same filter as the QR path: the tapped group's devices, narrowed to those
                // present in data1.
                HomeDeviceModel m = data2.get(position);
                List<DeviceModel> models = new ArrayList<>();
                for (DeviceModel mm : m.getDeviceList()) {
                    if (data1.contains(mm)) {
                        models.add(mm);
                    }
                }
                FindListActivity.list = models;
                startActivity(new Intent(FindDeviceActivity.this, FindListActivity.class));
            }
        });
        device_list2.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Four columns, scrolling vertically.
        device_list2.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        device_list2.setAdapter(adapter2);

        // The wait view stays up until the device list request finishes, whatever its outcome;
        // discovery keeps running after it is hidden.
        waitView.setVisibility(View.VISIBLE);
        /*逻辑主要如下
        先获取所有设备数据，根据类型分组，显示二维码扫描列表
        再扫描蓝牙列表，蓝牙列表跟设备数据比对，蓝牙列表设备、并且数据列表中存在的才显示
         */
        HttpUtil.post("/app/getAllDevice", new HashMap<String, String>(), new HttpUtil.HttpCallBack() {
            @Override
            public void onFinish(boolean success, String data) {
                if (success) {
                    ResponseModel<DeviceResModel> model = GlobalFunc.json2Bean(data, new TypeToken<ResponseModel<DeviceResModel>>() {
                    });
                    if (model.isOK()) {
                        if (model.getData() != null && model.getData().getDataList() != null) {
                            data0 = model.getData().getDataList();
                            // Records with a null or empty description join no group, but they
                            // stay in data0, so discovery can still list them.
                            Map<String, HomeDeviceModel> groupMap = new HashMap<>();
                            for (DeviceModel it : model.getData().getDataList()) {
                                if (it.getDeviceDescription() != null && it.getDeviceDescription().length() > 0) {
                                    HomeDeviceModel group = groupMap.get(it.getDeviceDescription());
                                    if (group == null) {
                                        group = new HomeDeviceModel();
                                        group.setDes(it.getDeviceDescription());
                                        // The grid label joins category name and description, e.g.
                                        // category "Alarm" with description "S1" gives "AlarmS1";
                                        // the image comes from the group's first record.
                                        group.setCategoryName(it.getCategoryName() + it.getDeviceDescription());
                                        group.setUrl(it.getImages());
                                        groupMap.put(it.getDeviceDescription(), group);
                                    }
                                    // For example, three records sharing description "S1" end up
                                    // as one group holding three devices.
                                    group.getDeviceList().add(it);
                                }
                            }
                            data2.addAll(groupMap.values());
                        }
                        // The grid is set even when the reply had no list, which leaves it empty.
                        adapter2.setNewData(data2);
                        // Discovery starts only after a successful reply, so data0 is filled
                        // before any match runs; only cloud BLE mesh devices are searched.
                        LocalDeviceMgr.getInstance().startDiscovery(FindDeviceActivity.this, EnumSet.of(DiscoveryType.CLOUD_BLE_MESH_DEVICE), null, new IDeviceDiscoveryListener() {
                            @Override
                            public void onDeviceFound(DiscoveryType discoveryType, List<DeviceInfo> list) {
                                if (list != null && list.size() > 0) {
                                    // Discovery stops at the first non-empty batch, so devices
                                    // reported later are not listed; empty batches keep it
                                    // running.
                                    LocalDeviceMgr.getInstance().stopDiscovery();
                                    data1 = new ArrayList<>();
                                    for (DeviceInfo it : list) {
                                        // A found device is identified by its name, falling back
                                        // to its id when the name is null or empty.
                                        String number = it.deviceName;
                                        if (number == null || number.length() == 0) {
                                            number = it.id;
                                        }

                                        if (number != null && number.length() > 0) {
                                            // Each found device matches the first record with the
                                            // same device number; its discovery id is stored as
                                            // aliId for the provisioning step.
                                            for (DeviceModel mm : data0) {
                                                if (mm.getTheDeviceNumber().equals(number)) {
                                                    mm.setAliId(it.id);
                                                    data1.add(mm);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    adapter1.setNewData(data1);
                                }
                            }
                        });
                    } else {
                        GlobalFunc.showToast(model.getData().getMsg());
                    }
                } else {
                    GlobalFunc.showToast(data);
                }
                waitView.setVisibility(View.GONE);
            }
        });
    }

    void getWifi(String deviceNumber, String id) {
        // ssid stays empty when the lookup throws or the version branch finds nothing, and the
        // dialog then opens with an empty name.
        String ssid = "";
        try {
            // Only API 27 (O_MR1) reads the name from the active network's extra info; API 26 and
            // below, and 28 and above, use WifiManager.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) this.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
                    if (netInfo.isConnected() && netInfo.getExtraInfo() != null) {
                        // Surrounding quotes are removed, e.g. a quoted "Home" becomes Home.
                        ssid = netInfo.getExtraInfo().replace("\"", "");
                    }
                }
            } else {
                WifiManager wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();

                // Below KitKat the SSID is kept as returned; from KitKat on its quotes are
                // stripped.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    ssid = wifiInfo.getSSID();
                } else {
                    ssid = wifiInfo.getSSID().replace("\"", "");
                }
            }
        } catch (Exception e) {
        }

        // The detected SSID is only offered in the dialog; the name and password the user confirms
        // are what provisioning uses.
        WifiDialog dialog = new WifiDialog(this, ssid);
        dialog.setCallBack(new WifiDialog.DialogCallBack() {
            @Override
            public void onSure(String wifiName, String wifiPwd) {
                setWifiDevice(deviceNumber, wifiName, wifiPwd, id);
            }
        });
        dialog.show();
    }

    void setWifiDevice(String deviceNumber, String wifiName, String wifiPwd, String id) {
        // The wait view is hidden only in onProvisionedResult, either on the server reply or on
        // failure.
        waitView.setVisibility(View.VISIBLE);
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.productKey = "YOUR_PRODUCT_KEY";
        // deviceName and id come from the discovery match, tying provisioning to the device found
        // over BLE.
        deviceInfo.deviceName = deviceNumber;
        deviceInfo.productId = "YOUR_PRODUCT_ID";
        deviceInfo.linkType = "ForceAliLinkTypeBroadcast";
        deviceInfo.id = id;

        // The device is set on the shared AddDeviceBiz before startAddDevice runs the flow with
        // this listener.
        AddDeviceBiz.getInstance().setDevice(deviceInfo);
        AddDeviceBiz.getInstance().startAddDevice(this, new IAddDeviceListener() {
            @Override
            public void onPreCheck(boolean isSuccess, DCErrorCode dcErrorCode) {

            }

            @Override
            public void onProvisionPrepare(int timeoutSec) {
                // Once the flow is ready, the chosen Wi-Fi name and password are sent with a
                // 60-second timeout; the timeoutSec offered by the flow is not used.
                AddDeviceBiz.getInstance().toggleProvision(wifiName, wifiPwd, 60);
            }

            @Override
            public void onProvisioning() {

            }

            @Override
            public void onProvisionStatus(ProvisionStatus provisionStatus) {

            }

            @Override
            public void onProvisionedResult(boolean isSuccess, DeviceInfo deviceInfo, DCErrorCode error) {
                // On success the server is told which device number finished networking, and its
                // reply decides the toast.
                if (isSuccess) {
                    Map<String, String> map = new HashMap<>();
                    map.put("deviceNumber", deviceNumber);
                    HttpUtil.post("/app/wifiModelDeviceSuccessfullyNetworked", map, new HttpUtil.HttpCallBack() {
                        @Override
                        public void onFinish(boolean success, String data) {
                            waitView.setVisibility(View.GONE);
                            if (success) {
                                ResponseModel<Map<String, Object>> model = GlobalFunc.json2Bean(data, new TypeToken<ResponseModel<Map<String, Object>>>() {
                                });
                                if (model.isOK()) {
                                    GlobalFunc.showToast("绑定成功");
                                } else {
                                    GlobalFunc.showToast(model.getData().get("msg").toString());
                                }
                            } else {
                                GlobalFunc.showToast(data);
                            }
                        }
                    });
                } else {
                    // No request follows a failure, so the wait view is hidden here.
                    waitView.setVisibility(View.GONE);
                    GlobalFunc.showToast("配网失败");
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The results are forwarded to the dispatcher, which runs scanCode or getWifi when the
        // permissions were granted.
        FindDeviceActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Discovery still runs when nothing was found, and it holds this screen's listener.
        LocalDeviceMgr.getInstance().stopDiscovery();
        super.onDestroy();
    }
}
