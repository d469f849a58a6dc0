package com.umeng.message.api;

/**
 * Stand-in for the Umeng push SDK (not served): the answer to a device registration.
 */
public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
