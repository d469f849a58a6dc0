package com.zalnenex.smoke.model;

/**
 * An entry of the function grid on the Mine tab, built on the client.
 */
public class MineFuncModel {

    // A drawable resource id.
    private int icon;
    private String name;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
