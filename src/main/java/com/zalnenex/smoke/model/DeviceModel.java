/*
 * Parsed from JSON. Every field except aliId has only a getter, so aliId is the one value that
 * client code can set.
 */
package com.zalnenex.smoke.model;

/**
 * A device as the device lists give it.
 */
public class DeviceModel {

    /**
     * A missing id reads as 0.
     */
    private int id;
    private String theDeviceNumber;
    // Set on the client from the Aliyun discovery result.
    private String aliId;
    private String deviceDescription;
    private String categoryName;
    private String images;
    private String name;
    private String userName;
    private String theInstallationLocation;
    private String message;
    /**
     * Kept as text; no date parsing happens here.
     */
    private String endTime;
    // null or 0 means offline.
    private Integer state;
    private String tag;

    public int getId() {
        return id;
    }

    public String getTheDeviceNumber() {
        return theDeviceNumber;
    }

    public String getAliId() {
        return aliId;
    }

    public void setAliId(String aliId) {
        this.aliId = aliId;
    }

    public String getDeviceDescription() {
        return deviceDescription;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public String getTheInstallationLocation() {
        return theInstallationLocation;
    }

    public String getMessage() {
        return message;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Can be null; unboxing it to compare with an int would throw, so check first.
     */
    public Integer getState() {
        return state;
    }

    public String getTag() {
        return tag;
    }
}
