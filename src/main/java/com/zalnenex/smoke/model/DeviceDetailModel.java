/*
 * Fields are filled by name from the parsed reply. There are only getters, so an instance does not
 * change after parsing.
 */
package com.zalnenex.smoke.model;

import java.util.List;

/**
 * One device with its settings, alarm history and share list, as the device detail reply gives it.
 */
public class DeviceDetailModel {

    private String theDeviceNumber;
    private String name;
    // null or 0 means offline.
    private Integer state;
    private String deviceName;
    private String time;
    private String theInstallationLocation;
    private String groupName;
    /**
     * Thresholds arrive as text here, while WarnModel keeps judge as an int.
     */
    private String judgeValue;
    private String warnValue;
    private String unit;
    /**
     * Both lists stay null when the reply omits them.
     */
    private List<WarnModel> warnList;
    // 1 means the user owns the device; null means not.
    private Integer owner;
    private List<PushModel> shareList;
    /**
     * Plain ints, so a missing flag reads as 0.
     */
    private int appPushFlag;
    private int msgPushFlag;

    public String getTheDeviceNumber() {
        return theDeviceNumber;
    }

    public String getName() {
        return name;
    }

    /**
     * May be null; check before comparing with an int, since unboxing null throws.
     */
    public Integer getState() {
        return state;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getTime() {
        return time;
    }

    public String getTheInstallationLocation() {
        return theInstallationLocation;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getJudgeValue() {
        return judgeValue;
    }

    public String getWarnValue() {
        return warnValue;
    }

    public String getUnit() {
        return unit;
    }

    public List<WarnModel> getWarnList() {
        return warnList;
    }

    /**
     * May be null; compare against 1 only after a null check.
     */
    public Integer getOwner() {
        return owner;
    }

    public List<PushModel> getShareList() {
        return shareList;
    }

    public int getAppPushFlag() {
        return appPushFlag;
    }

    public int getMsgPushFlag() {
        return msgPushFlag;
    }
}
