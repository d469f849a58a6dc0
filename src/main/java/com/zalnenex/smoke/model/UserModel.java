/*
 * Has only getters, so every value comes from the parsed reply; any String absent from it stays
 * null.
 */
package com.zalnenex.smoke.model;

/**
 * The signed-in user's profile.
 */
public class UserModel {

    private String nickName;
    private String avatar;
    /**
     * A second number, kept apart from phone.
     */
    private String customPhone;
    private String phone;
    private String email;

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCustomPhone() {
        return customPhone;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }
}
