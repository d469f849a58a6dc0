package com.zalnenex.smoke.model;

import java.io.Serializable;

/**
 * An answer option of a quiz question.
 */
public class TopicOptionModel implements Serializable {

    // 1..26, shown as A..Z.
    private int optionsSort;
    private String content;
    // 1 means a correct option.
    private int isAnswer;
    private boolean choose;

    public int getOptionsSort() {
        return optionsSort;
    }

    public String getContent() {
        return content;
    }

    public int getIsAnswer() {
        return isAnswer;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
