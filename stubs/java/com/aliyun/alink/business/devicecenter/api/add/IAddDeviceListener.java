package com.aliyun.alink.business.devicecenter.api.add;

import com.aliyun.alink.business.devicecenter.base.DCErrorCode;

/**
 * Stand-in for the Aliyun device centre's provisioning listener (not served), called in the order
 * of its methods.
 */
public interface IAddDeviceListener {
    void onPreCheck(boolean isSuccess, DCErrorCode dcErrorCode);

    void onProvisionPrepare(int timeoutSec);

    void onProvisioning();

    void onProvisionStatus(ProvisionStatus provisionStatus);

    void onProvisionedResult(boolean isSuccess, DeviceInfo deviceInfo, DCErrorCode dcErrorCode);
}
