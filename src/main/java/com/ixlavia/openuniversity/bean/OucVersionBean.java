/*
 * Holds the result of a version check: code and msg, plus the offered version, its size, a
 * download url, an update log, a must-update marker and the user's current version. All of these
 * are Strings that setters store and getters return unchanged.
 */
package com.ixlavia.openuniversity.bean;

public class OucVersionBean {

    private String code;
    private String msg;
    private String size;
    private String upDataLog;
    private String url;
    /**
     * Because version and userVersion are text, comparing them as strings goes character by
     * character, so "1.10" sorts before "1.9". Numeric parts need parsing before they are
     * compared.
     */
    private String version;
    private String mustUpdate;
    private String userVersion;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getUpDataLog() {
        return upDataLog;
    }

    public void setUpDataLog(String upDataLog) {
        this.upDataLog = upDataLog;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMustUpdate() {
        return mustUpdate;
    }

    public void setMustUpdate(String mustUpdate) {
        this.mustUpdate = mustUpdate;
    }

    public String getUserVersion() {
        return userVersion;
    }

    public void setUserVersion(String userVersion) {
        this.userVersion = userVersion;
    }
}
