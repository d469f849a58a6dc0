package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng social SDK (not served): the platforms.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
