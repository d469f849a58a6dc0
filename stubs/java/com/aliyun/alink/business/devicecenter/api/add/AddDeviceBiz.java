package com.aliyun.alink.business.devicecenter.api.add;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.alink.business.devicecenter.base.DCErrorCode;

/**
 * Stand-in for the Aliyun device centre's Wi-Fi provisioning (not served). A run declares the Wi-Fi
 * network in reach; provisioning runs the listener on the main thread to its result, which fails on
 * an empty Wi-Fi name or a name and password that do not match that network.
 */
public class AddDeviceBiz {
    private static final AddDeviceBiz instance = new AddDeviceBiz();
    private static String networkName;
    private static String networkPassword;
    private final Handler main = new Handler(Looper.getMainLooper());
    private DeviceInfo device;
    private IAddDeviceListener listener;

    public static AddDeviceBiz getInstance() {
        return instance;
    }

    /**
     * Declares the Wi-Fi network the devices can join.
     */
    public static void setNetwork(String name, String password) {
        networkName = name;
        networkPassword = password;
    }

    public void setDevice(DeviceInfo deviceInfo) {
        device = deviceInfo;
    }

    public void startAddDevice(Context context, IAddDeviceListener listener) {
        this.listener = listener;
        main.post(() -> {
            listener.onPreCheck(true, null);
            listener.onProvisionPrepare(60);
        });
    }

    public void toggleProvision(String ssid, String password, int timeout) {
        IAddDeviceListener l = listener;
        DeviceInfo d = device;
        main.post(() -> {
            l.onProvisioning();
            l.onProvisionStatus(new ProvisionStatus("sending Wi-Fi " + ssid + " to " + d.deviceName));
            if (ssid == null || ssid.isEmpty()) {
                l.onProvisionedResult(false, d, new DCErrorCode("PARAMS_ERROR", "empty Wi-Fi name"));
            } else if (!ssid.equals(networkName) || !String.valueOf(password).equals(networkPassword)) {
                l.onProvisionedResult(false, d, new DCErrorCode("PROVISION_TIMEOUT", "device did not join " + ssid));
            } else {
                l.onProvisionedResult(true, d, null);
            }
        });
    }
}
