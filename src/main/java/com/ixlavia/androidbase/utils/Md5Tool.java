/*
 * Hashes a string with MD5 and renders the 16-byte digest as 32 lowercase hex digits.
 */
package com.ixlavia.androidbase.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Md5工具类
 */
public class Md5Tool {

    /**
     * String字符串转换成MD5值
     */
    public static String Md5(String value) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the hash of non-ASCII input depends
            // on that charset.
            messageDigest.update(value.getBytes());
            byte[] diegest = messageDigest.digest();
            StringBuffer buffer = new StringBuffer("");
            int num = 0;
            for (int i = 0; i < diegest.length; i++) {
                num = diegest[i];
                // Java bytes are signed. Adding 256 maps -1 to 255, which prints as "ff".
                if (num < 0) {
                    num += 256;
                }
                // Pads one-digit values so each byte takes two digits; for example, 10 becomes
                // "0a", not "a".
                if (num < 16) {
                    buffer.append("0");
                }
                buffer.append(Integer.toHexString(num));
            }
            return buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }
}
