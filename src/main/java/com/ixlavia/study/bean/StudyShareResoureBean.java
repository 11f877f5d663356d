package com.ixlavia.study.bean;

/**
 * One shared material: its id, file name and download URL. FILE_OWNER is "other" for a
 * classmate's file. RES_STATE is set on the client:
 * "0" not downloaded, "1" partly downloaded, "2" downloaded or not downloadable.
 */
public class StudyShareResoureBean {
    private String RES_ID;
    private String RES_NAME;
    private String RES_URL;
    private String FILE_OWNER;
    private String RES_STATE;

    public StudyShareResoureBean() {
    }

    public String getRES_ID() {
        return RES_ID;
    }

    public String getRES_NAME() {
        return RES_NAME;
    }

    public String getRES_URL() {
        return RES_URL;
    }

    public String getFILE_OWNER() {
        return FILE_OWNER;
    }

    public String getRES_STATE() {
        return RES_STATE;
    }

    public void setRES_STATE(String RES_STATE) {
        this.RES_STATE = RES_STATE;
    }
}
