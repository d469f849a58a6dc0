package com.aliyun.alink.business.devicecenter.api.add;

/**
 * Stand-in for the Aliyun device centre's device description (not served): a device found nearby
 * or the device to provision.
 */
public class DeviceInfo {
    public String productKey;
    public String deviceName;
    public String productId;
    public String linkType;
    public String id;
    public String mac;
}
