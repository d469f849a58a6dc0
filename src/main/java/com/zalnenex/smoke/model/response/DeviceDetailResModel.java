package com.zalnenex.smoke.model.response;

import com.zalnenex.smoke.model.DeviceDetailModel;

/**
 * Data of the device detail reply.
 */
public class DeviceDetailResModel extends BaseResModel {

    private DeviceDetailModel data;

    public DeviceDetailModel getData() {
        return data;
    }
}
