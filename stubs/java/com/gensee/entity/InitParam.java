// Stands in for the GenSee SDK class com.gensee.entity.InitParam (not served by any registry);
// written from this app's callers.
package com.gensee.entity;

import com.gensee.common.ServiceType;

/**
 * What a live player or a vod site needs to find a room or a recording: the site's domain, the room
 * number, the name to show for the user and the room's join password (token).
 */
public class InitParam {
    private String domain;
    private String number;
    private String nickName;
    private String joinPwd;
    private ServiceType serviceType;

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

    public String getJoinPwd() {
        return joinPwd;
    }

    public void setJoinPwd(String joinPwd) {
        this.joinPwd = joinPwd;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }
}
