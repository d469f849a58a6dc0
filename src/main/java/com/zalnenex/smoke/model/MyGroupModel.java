/*
 * A parsed or client-built group whose choose and showChoose flags can be toggled through their
 * setters.
 */
package com.zalnenex.smoke.model;

/**
 * A device group, from the server or the client-side default group.
 */
public class MyGroupModel {

    private int id;
    private String name;
    /**
     * Has no setter, so it stays 0 unless the parsed reply sets it; a client-built group always
     * reads 0.
     */
    private int cnt;
    private boolean choose;
    private boolean showChoose;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCnt() {
        return cnt;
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
