/*
 * Parsed device-list data plus the inherited msg; total is its own long, so it need not equal
 * dataList's size.
 */
package com.zalnenex.smoke.model.response;

import com.zalnenex.smoke.model.DeviceModel;

import java.util.List;

/**
 * Data of the device list replies.
 */
public class DeviceResModel extends BaseResModel {

    private List<DeviceModel> dataList;
    private long total;

    public List<DeviceModel> getDataList() {
        return dataList;
    }

    public long getTotal() {
        return total;
    }
}
