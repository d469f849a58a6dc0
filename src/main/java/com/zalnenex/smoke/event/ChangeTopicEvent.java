package com.zalnenex.smoke.event;

/**
 * Asks TopicDetailActivity to show the question at the given index.
 */
public class ChangeTopicEvent {
    private final int position;

    public ChangeTopicEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
