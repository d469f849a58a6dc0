/*
 * A share entry parsed from JSON; its identity fields are read-only, while both push flags have
 * setters.
 */
package com.zalnenex.smoke.model;

/**
 * A user a device is shared with, with that user's push switches.
 */
public class PushModel {

    private int id;
    private String nickName;
    private int appPushFlag;
    private int msgPushFlag;

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public int getAppPushFlag() {
        return appPushFlag;
    }

    /**
     * The setters change only this object; a missing flag reads as 0.
     */
    public void setAppPushFlag(int appPushFlag) {
        this.appPushFlag = appPushFlag;
    }

    public int getMsgPushFlag() {
        return msgPushFlag;
    }

    public void setMsgPushFlag(int msgPushFlag) {
        this.msgPushFlag = msgPushFlag;
    }
}
