package com.ixlavia.androidbase.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class VerifyTool {

    private static final Pattern URL = Pattern.compile("^(https?|ftp)://[^\\s/$.?#][^\\s]*$", Pattern.CASE_INSENSITIVE);
    private static final Pattern NUMERIC = Pattern.compile("^[0-9]+$");

    /**
     * True for an http, https or ftp address.
     */
    public static boolean IsUrl(String str) {
        return !TextUtils.isEmpty(str) && URL.matcher(str.trim()).matches();
    }

    /**
     * True when the text is one or more digits only.
     */
    public static boolean isNumeric(String str) {
        return !TextUtils.isEmpty(str) && NUMERIC.matcher(str).matches();
    }
}
