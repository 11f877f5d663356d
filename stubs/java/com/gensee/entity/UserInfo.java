// Stands in for the GenSee SDK class com.gensee.entity.UserInfo (not served by any registry);
// written from this app's callers.
package com.gensee.entity;

/**
 * A member of a live room: the id the service gave them and the name they joined with.
 */
public class UserInfo {
    private long userId;
    private String name;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
