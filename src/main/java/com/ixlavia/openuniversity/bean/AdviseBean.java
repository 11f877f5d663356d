/*
 * Holds one feedback entry: its author, contact, type and timestamps as strings, plus lists of
 * attached images and replies kept in the nested ImageItemBean and ReplayItemBean types. All three
 * types are plain holders, where each setter stores the given value and each getter returns it
 * unchanged. That includes the list references, so a caller that edits a returned list edits the
 * bean's own list. The outer type and both nested types implement Serializable, so a whole entry
 * can be written with Java serialization.
 */
package com.ixlavia.openuniversity.bean;

import java.io.Serializable;
import java.util.List;

public class AdviseBean implements Serializable{
      private String CONTACT_NUMBER;
        private String CREATED_DT;
        private String FEEDBACK_CONTENT;
        private String FEEDBACK_ID;
        private String FEEDBACK_TITILE;
        private String FEEDBACK_TYPE;
        private String USER_NAME;
        /**
         * Defaults to false until setContent is called. The accessor pair is isContent/setContent,
         * so the bean property it exposes is named content.
         */
        private boolean isContent;
        /**
         * Both lists stay null until they are set, and the getters then return null rather than an
         * empty list, so callers need a null check before iterating.
         */
        private List<AdviseBean.ImageItemBean> imgList;
        private List<AdviseBean.ReplayItemBean> replyList;
        public String getCONTACT_NUMBER() {
            return this.CONTACT_NUMBER;
        }

        public String getCREATED_DT() {
            return this.CREATED_DT;
        }

        public String getFEEDBACK_CONTENT() {
            return this.FEEDBACK_CONTENT;
        }

        public String getFEEDBACK_ID() {
            return this.FEEDBACK_ID;
        }

        public String getFEEDBACK_TITILE() {
            return this.FEEDBACK_TITILE;
        }

        public String getFEEDBACK_TYPE() {
            return this.FEEDBACK_TYPE;
        }

        public List<AdviseBean.ImageItemBean> getImgList() {
            return this.imgList;
        }

        public List<AdviseBean.ReplayItemBean> getReplyList() {
            return this.replyList;
        }

        public String getUSER_NAME() {
            return this.USER_NAME;
        }

        public boolean isContent() {
            return this.isContent;
        }

        public void setCONTACT_NUMBER(String contactNumber) {
            this.CONTACT_NUMBER = contactNumber;
        }

        public void setCREATED_DT(String createdDt) {
            this.CREATED_DT = createdDt;
        }

        public void setContent(boolean isContent) {
            this.isContent = isContent;
        }

        public void setFEEDBACK_CONTENT(String feedbackContent) {
            this.FEEDBACK_CONTENT = feedbackContent;
        }

        public void setFEEDBACK_ID(String feedbackId) {
            this.FEEDBACK_ID = feedbackId;
        }

        public void setFEEDBACK_TITILE(String feedbackTitle) {
            this.FEEDBACK_TITILE = feedbackTitle;
        }

        public void setFEEDBACK_TYPE(String feedbackType) {
            this.FEEDBACK_TYPE = feedbackType;
        }

        public void setImgList(List<AdviseBean.ImageItemBean> imgList) {
            this.imgList = imgList;
        }

        public void setReplyList(List<AdviseBean.ReplayItemBean> replyList) {
            this.replyList = replyList;
        }

        public void setUSER_NAME(String userName) {
            this.USER_NAME = userName;
        }

        /**
         * This is a non-static inner class, so every instance needs an enclosing AdviseBean, as in
         * outer.new ReplayItemBean(). It keeps a hidden reference to that bean, and serializing a
         * reply also serializes the enclosing bean.
         */
        public  class ReplayItemBean implements Serializable {
            private String CREATED_DT;
            private String REPLY_CONTENT;
            private String USER_NAME;

            public String getCREATED_DT() {
                return this.CREATED_DT;
            }

            public String getREPLY_CONTENT() {
                return this.REPLY_CONTENT;
            }

            public String getUSER_NAME() {
                return this.USER_NAME;
            }

            public void setCREATED_DT(String createdDt) {
                this.CREATED_DT = createdDt;
            }

            public void setREPLY_CONTENT(String replyContent) {
                this.REPLY_CONTENT = replyContent;
            }

            public void setUSER_NAME(String userName) {
                this.USER_NAME = userName;
            }
        }

        /**
         * Unlike ReplayItemBean, this nested class is static, so it is created with new
         * AdviseBean.ImageItemBean() and carries no link to an outer bean.
         */
        public static class ImageItemBean implements Serializable {
            private String IMG_ID;
            private String IMG_URL;

            public String getIMG_ID() {
                return this.IMG_ID;
            }

            public String getIMG_URL() {
                return this.IMG_URL;
            }

            public void setIMG_ID(String imgId) {
                this.IMG_ID = imgId;
            }

            public void setIMG_URL(String imgUrl) {
                this.IMG_URL = imgUrl;
            }
        }
}
