/*
 * A read-only category parsed from JSON; a missing id reads as 0.
 */
package com.zalnenex.smoke.model;

/**
 * A quiz category.
 */
public class TopicListModel {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
