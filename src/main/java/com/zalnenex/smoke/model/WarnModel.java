package com.zalnenex.smoke.model;

/**
 * An alarm record. An empty one serves as the header row of the alarm history table.
 */
public class WarnModel {

    // Format yyyy-MM-dd HH:mm:ss.
    private String createTime;
    private String methodTime;
    private String message;
    private int judge;
    private int alarmValue;
    private String unit;
    private String theInstallationLocation;
    // 3 means over the limit.
    private Integer state;
    // null or 0 = unhandled, 1 = ignored, other = handled.
    private Integer method;
    private int warnId;

    public String getCreateTime() {
        return createTime;
    }

    public String getMethodTime() {
        return methodTime;
    }

    public String getMessage() {
        return message;
    }

    public int getJudge() {
        return judge;
    }

    public int getAlarmValue() {
        return alarmValue;
    }

    public String getUnit() {
        return unit;
    }

    public String getTheInstallationLocation() {
        return theInstallationLocation;
    }

    public Integer getState() {
        return state;
    }

    public Integer getMethod() {
        return method;
    }

    public int getWarnId() {
        return warnId;
    }
}
