package com.zalnenex.smoke.model;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * A row of the my-devices list: a group header, whose object is a Map with "id" and "name",
 * or a device row, whose object is a DeviceModel.
 */
public class MyDeviceSection extends JSectionEntity {

    private boolean header;
    private Object object;
    private boolean choose;
    private boolean showChoose;

    @Override
    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public boolean isShowChoose() {
        return showChoose;
    }

    public void setShowChoose(boolean showChoose) {
        this.showChoose = showChoose;
    }
}
