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
    private EnumSet<DiscoveryType> types;

    public static LocalDeviceMgr getInstance() {
        return instance;
    }

    /**
     * Declares the devices in reach that discovery of that type finds (none: clears them). A
     * discovery of that type that is running reports them too.
     */
    public static void setDevices(DiscoveryType type, DeviceInfo... devices) {
        nearby.put(type, new ArrayList<>(Arrays.asList(devices)));
        if (instance.listener != null && instance.types.contains(type)) {
            instance.report(type, instance.listener);
        }
    }

    public void startDiscovery(Context context, EnumSet<DiscoveryType> types, Map<String, Object> params,
                               IDeviceDiscoveryListener listener) {
        this.listener = listener;
        this.types = types;
        for (DiscoveryType type : types) {
            report(type, listener);
        }
    }

    private void report(DiscoveryType type, IDeviceDiscoveryListener listener) {
        List<DeviceInfo> found = nearby.get(type);
        if (found == null || found.isEmpty()) {
            return;
        }
        List<DeviceInfo> batch = new ArrayList<>(found);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.listener == listener) {
                listener.onDeviceFound(type, batch);
            }
        });
    }

    public void stopDiscovery() {
        listener = null;
    }
}
