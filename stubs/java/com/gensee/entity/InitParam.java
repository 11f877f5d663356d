// Stands in for the GenSee SDK class com.gensee.entity.InitParam (not served by any registry);
// written from this app's callers.
package com.gensee.entity;

import com.gensee.common.ServiceType;

/**
 * What a live player or a vod site needs to find a room or a recording: the site's domain, the room
 * number and the name to show for the user. The room's join password (token) and the service type
 * are taken and not kept: nothing reads them.
 */
public class InitParam {
    private String domain;
    private String number;
    private String nickName;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setJoinPwd(String joinPwd) {
    }

    public void setServiceType(ServiceType serviceType) {
    }
}
