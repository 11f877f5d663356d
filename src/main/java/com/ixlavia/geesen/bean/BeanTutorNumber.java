/*
 * Has getters and no setters or filling constructors, so in the shown code the member list and
 * each member's name and image path stay null.
 */
package com.ixlavia.geesen.bean;

import java.util.List;

/**
 * The members taking part in one tutoring session.
 */
public class BeanTutorNumber {
    /**
     * The list is null, not empty, unless something outside the shown code fills it.
     */
    private List<MemberListBean> memberList;

    public List<MemberListBean> getMemberList() {
        return memberList;
    }

    public static class MemberListBean {
        private String REALNAME;
        private String IMG_PATH;

        public String getREALNAME() {
            return REALNAME;
        }

        public String getIMG_PATH() {
            return IMG_PATH;
        }
    }
}
