package com.zalnenex.smoke.model.response;

import com.zalnenex.smoke.model.MyGroupModel;

import java.util.List;

/**
 * Data of the device group reply.
 */
public class MyGroupResModel extends BaseResModel {

    private List<MyGroupModel> dataList;

    public List<MyGroupModel> getDataList() {
        return dataList;
    }
}
