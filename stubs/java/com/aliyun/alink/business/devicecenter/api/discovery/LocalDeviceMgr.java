package com.aliyun.alink.business.devicecenter.api.discovery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Aliyun device centre's local discovery (not served). A run declares the devices
 * in reach of the phone, by the way they are found; discovery reports them on the main thread until
 * it is stopped.
 */
public class LocalDeviceMgr {
    private static final LocalDeviceMgr instance = new LocalDeviceMgr();
    private static final Map<DiscoveryType, List<DeviceInfo>> nearby = new EnumMap<>(DiscoveryType.class);
    private IDeviceDiscoveryListener listener;

    public static LocalDeviceMgr getInstance() {
        return instance;
    }

    /**
     * Declares the devices in reach that discovery of that type finds (none: clears them).
     */
    public static void setDevices(DiscoveryType type, DeviceInfo... devices) {
        nearby.put(type, new ArrayList<>(Arrays.asList(devices)));
    }

    public void startDiscovery(Context context, EnumSet<DiscoveryType> types, Map<String, Object> params,
                               IDeviceDiscoveryListener listener) {
        this.listener = listener;
        Handler main = new Handler(Looper.getMainLooper());
        for (DiscoveryType type : types) {
            List<DeviceInfo> found = nearby.get(type);
            if (found == null || found.isEmpty()) {
                continue;
            }
            List<DeviceInfo> batch = new ArrayList<>(found);
            main.post(() -> {
                if (this.listener == listener) {
                    listener.onDeviceFound(type, batch);
                }
            });
        }
    }

    public void stopDiscovery() {
        listener = null;
    }
}
