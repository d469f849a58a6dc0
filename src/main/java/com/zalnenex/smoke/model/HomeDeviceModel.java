package com.zalnenex.smoke.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A tile of the device category grid, from the server or built on the client.
 */
public class HomeDeviceModel {

    private int id;
    private String categoryName;
    // Client-only: marks the trailing "more" tile.
    private boolean more;
    private String url;
    private String des;
    private List<DeviceModel> deviceList = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public List<DeviceModel> getDeviceList() {
        return deviceList;
    }
}
