/*
 * Carries a token together with threeId and threeState, each private and read through its own
 * getter; no setters are declared.
 */
package com.zalnenex.smoke.model.response;

/**
 * Data of the login and register replies.
 */
public class LoginResModel extends BaseResModel {

    private String token;
    private String threeId;
    private Integer threeState;

    public String getToken() {
        return token;
    }

    public String getThreeId() {
        return threeId;
    }

    public Integer getThreeState() {
        return threeState;
    }
}
