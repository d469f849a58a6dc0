/*
 * Carries one list of HomeDeviceModel entries named productClassificationList; the getter returns
 * the field itself, which is null if never set.
 */
package com.zalnenex.smoke.model.response;

import com.zalnenex.smoke.model.HomeDeviceModel;

import java.util.List;

/**
 * Data of the device category reply.
 */
public class MoreDeviceResModel extends BaseResModel {

    private List<HomeDeviceModel> productClassificationList;

    public List<HomeDeviceModel> getProductClassificationList() {
        return productClassificationList;
    }
}
