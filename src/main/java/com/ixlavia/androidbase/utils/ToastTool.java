/*
 * Shows a short styled toast through the TastyToast singleton using the application context. The
 * style is chosen from three int codes, and null or empty text shows nothing.
 */
package com.ixlavia.androidbase.utils;

import com.ixlavia.androidbase.BaseApplication;
import com.ixlavia.androidbase.toast.TastyToast;

/**
 * 消息提醒工具
 */

public class ToastTool {
    /**
     * 状态为error
     */
    public static final int Error = 0;
    /**
     * 状态为success
     */
    public static final int Success = 1;
    /**
     * 状态为Common
     */
    public static final int Common = 2;

    public ToastTool() {

    }

    /**
     * 消息弹窗
     */
    public static void showToast(String content, int type) {
        if (null == content || 0 == content.length()) {
            return;
        }
        // Success, Error and Common map to the SUCCESS, ERROR and INFO styles. Any other type code
        // shows nothing.
        if (type == Success) {
            TastyToast.getInstance().makeText(BaseApplication.getAppContext(), content, TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
        } else if (type == Error) {
            TastyToast.getInstance().makeText(BaseApplication.getAppContext(), content, TastyToast.LENGTH_SHORT, TastyToast.ERROR);
        } else if (type == Common) {
            TastyToast.getInstance().makeText(BaseApplication.getAppContext(), content, TastyToast.LENGTH_SHORT, TastyToast.INFO);
        }
    }
}
