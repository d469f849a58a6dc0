package com.zalnenex.smoke.model.response;

import com.zalnenex.smoke.model.UserModel;

/**
 * Data of the user information replies.
 */
public class UserInfoResModel extends BaseResModel {

    private UserModel user;

    public UserModel getUser() {
        return user;
    }
}
