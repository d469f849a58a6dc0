/*
 * Being Serializable, together with TopicOptionModel, lets a question and its options travel in an
 * Intent extra or Bundle.
 */
package com.zalnenex.smoke.model;

import java.io.Serializable;
import java.util.List;

/**
 * A quiz question with its options.
 */
public class TopicDetailModel implements Serializable {

    // 0 = picture, 1 = single choice, other = multiple choice.
    private Integer type;
    /**
     * Null when the reply has no options.
     */
    private List<TopicOptionModel> optionList;
    private String content;
    private String analytical;
    private String image;

    /**
     * Nullable Integer: check for null before comparing it with 0 or 1.
     */
    public Integer getType() {
        return type;
    }

    public List<TopicOptionModel> getOptionList() {
        return optionList;
    }

    public String getContent() {
        return content;
    }

    public String getAnalytical() {
        return analytical;
    }

    public String getImage() {
        return image;
    }
}
