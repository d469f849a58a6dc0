package com.zalnenex.smoke.model.response;

/**
 * Base of the reply data classes that carry a message.
 */
public abstract class BaseResModel {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
