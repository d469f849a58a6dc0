/*
 * Carries a dataList of TopicDetailModel entries; its getter hands back the field itself, which
 * stays null if never set.
 */
package com.zalnenex.smoke.model.response;

import com.zalnenex.smoke.model.TopicDetailModel;

import java.util.List;

/**
 * Data of the quiz question reply.
 */
public class TopicDetailResModel extends BaseResModel {

    private List<TopicDetailModel> dataList;

    public List<TopicDetailModel> getDataList() {
        return dataList;
    }
}
