package com.ixlavia.openuniversity.bean;

/**
 * Result of a login: the id of the account the credentials belong to, used to fetch its user info.
 */
public class LoginBean {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
