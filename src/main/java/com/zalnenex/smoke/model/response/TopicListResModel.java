/*
 * Wraps a dataList of TopicListModel entries, which the getter returns as is, or null when absent.
 */
package com.zalnenex.smoke.model.response;

import com.zalnenex.smoke.model.TopicListModel;

import java.util.List;

/**
 * Data of the quiz category reply.
 */
public class TopicListResModel extends BaseResModel {

    private List<TopicListModel> dataList;

    public List<TopicListModel> getDataList() {
        return dataList;
    }
}
