package com.zalnenex.smoke.model;

import java.util.List;

/**
 * A device group with its devices, as the my-devices reply gives it.
 */
public class MyDeviceModel {

    private int id;
    private String name;
    private List<DeviceModel> equipmentList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<DeviceModel> getEquipmentList() {
        return equipmentList;
    }
}
