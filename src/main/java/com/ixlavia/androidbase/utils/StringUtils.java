/*
 * String helpers for display. They trim text to a width budget, print floats without a needless
 * ".0", and format byte counts with binary units.
 */
package com.ixlavia.androidbase.utils;

import java.text.DecimalFormat;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * 截取文本label能显示的最大字数,中文两个字符,英文一个字符
     */
    public static String cutString(String name, int peoplenameLenght) {
        char[] temp = name.toCharArray();
        int n = 0;
        // Chars above 256 cost 2 units, others cost 1. With a limit of 3, "a中b" reaches 3 at 中 and
        // returns "a中". "ab中" jumps from 2 to 4, so 中 is dropped and "ab" is returned. Text that
        // never reaches the limit is returned whole.
        for (int i = 0; i < temp.length; i++) {
            int count = 0;
            if (temp[i] > 256) {
                n += 2;
                count = 2;
            } else {
                n++;
                count = 1;
            }

            if (n == peoplenameLenght) {
                return name.substring(0, i + 1);
            }

            if ((n == peoplenameLenght + 1) && (count == 2)) {
                return name.substring(0, i);
            }

        }
        return name;
    }

    /**
     * 将float数据转为字符串
     */
    public static String formatFloat(float value) {
        int intValue = (int) value;
        // A float with no fraction prints as an int, so 3.0f gives "3" while 3.5f gives "3.5".
        float subValue = value - intValue;
        if (subValue != 0)
            return value + "";
        else
            return intValue + "";
    }

    public static String sizeChange(long filesize) {
        // The pattern "#" rounds to a whole number, half-even. So 1536 bytes (1.5K) gives "2K",
        // and 1048575 gives "1024K".
        DecimalFormat df = new DecimalFormat("#");
        String b = null;

        // The thresholds are 1024, 1024² and 1024³, so each unit covers values below the next
        // power.
        if (filesize < 1024)
            b = df.format((double) filesize) + "B";
        else if (filesize < 1048576)
            b = df.format((double) filesize / 1024) + "K";
        else if (filesize < 1073741824)
            b = df.format((double) filesize / 1048576) + "M";
        else
            b = df.format((double) filesize / 1073741824) + "G";
        return b;
    }
}
