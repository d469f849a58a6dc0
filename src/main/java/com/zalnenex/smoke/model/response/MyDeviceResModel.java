/*
 * Wraps one dataList of MyDeviceModel entries; the getter returns the field itself, null until it
 * is filled.
 */
package com.zalnenex.smoke.model.response;

import com.zalnenex.smoke.model.MyDeviceModel;

import java.util.List;

/**
 * Data of the my-devices reply.
 */
public class MyDeviceResModel extends BaseResModel {

    private List<MyDeviceModel> dataList;

    public List<MyDeviceModel> getDataList() {
        return dataList;
    }
}
