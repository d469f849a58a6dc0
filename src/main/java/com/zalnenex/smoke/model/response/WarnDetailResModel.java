package com.zalnenex.smoke.model.response;

import com.zalnenex.smoke.model.WarnModel;

import java.util.List;

/**
 * Data of the alarm detail reply: the alarm and the history of its device's handled alarms.
 */
public class WarnDetailResModel extends BaseResModel {

    private WarnModel data;
    private List<WarnModel> dataList;

    public WarnModel getData() {
        return data;
    }

    public List<WarnModel> getDataList() {
        return dataList;
    }
}
