package com.zalnenex.smoke.event;

/**
 * Asks MainActivity to switch to the tab at the given index.
 */
public class ChangeTabEvent {
    private final int index;

    public ChangeTabEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
