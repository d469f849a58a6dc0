package com.aliyun.alink.business.devicecenter.api.add;

/**
 * Stand-in for the Aliyun device centre's provisioning step report (not served).
 */
public class ProvisionStatus {
    public final String message;

    public ProvisionStatus(String message) {
        this.message = message;
    }
}
