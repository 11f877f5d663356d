package com.ixlavia.study.bean;

/**
 * One uploaded file: STATUS "1" when stored, its server path and name.
 */
public class StudyFileUploadBean {
    private String STATUS;
    private String FILE_PATH;
    private String FILENAME;

    public StudyFileUploadBean() {
    }

    public String getSTATUS() {
        return STATUS;
    }

    public String getFILE_PATH() {
        return FILE_PATH;
    }

    public String getFILENAME() {
        return FILENAME;
    }
}
