/*
 * A read-only news item parsed from JSON; id is an Integer, so a missing id reads as null rather
 * than 0.
 */
package com.zalnenex.smoke.model;

/**
 * A news item.
 */
public class NewsModel {

    private Integer id;
    private String cover;
    private String createTime;
    private String title;

    public Integer getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTitle() {
        return title;
    }
}
