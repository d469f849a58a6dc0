package com.umeng.message.entity;

/**
 * Stand-in for the Umeng push SDK (not served): one delivered message.
 */
public class UMessage {
    public String title;
    public String text;

    public UMessage(String title, String text) {
        this.title = title;
        this.text = text;
    }
}
