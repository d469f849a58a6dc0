package com.aliyun.alink.business.devicecenter.base;

/**
 * Stand-in for the Aliyun device centre's error report (not served): a code and a message.
 */
public class DCErrorCode {
    public final String code;
    public final String msg;

    public DCErrorCode(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
