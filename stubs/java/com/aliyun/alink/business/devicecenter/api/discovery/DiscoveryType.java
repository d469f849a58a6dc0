package com.aliyun.alink.business.devicecenter.api.discovery;

/**
 * Stand-in for the Aliyun device centre's discovery kinds (not served).
 */
public enum DiscoveryType {
    CLOUD_BLE_MESH_DEVICE
}
