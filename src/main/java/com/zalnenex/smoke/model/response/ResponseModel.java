package com.zalnenex.smoke.model.response;

/**
 * The reply envelope: a status code and the data object.
 */
public class ResponseModel<T> {

    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public boolean isOK() {
        return code == 200;
    }
}
