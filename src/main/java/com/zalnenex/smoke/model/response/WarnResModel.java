/*
 * Holds a dataList of WarnModel entries beside a long total; when unset, the list reads null and
 * the total reads zero.
 */
package com.zalnenex.smoke.model.response;

import com.zalnenex.smoke.model.WarnModel;

import java.util.List;

/**
 * Data of the alarm list replies.
 */
public class WarnResModel extends BaseResModel {

    private List<WarnModel> dataList;
    private long total;

    public List<WarnModel> getDataList() {
        return dataList;
    }

    public long getTotal() {
        return total;
    }
}
