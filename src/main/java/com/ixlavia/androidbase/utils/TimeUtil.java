/*
 * Formats Unix timestamps in seconds as chat-style labels. It compares each time against a series
 * of cut-offs on one Calendar that is moved step by step: now, today's midnight, yesterday's
 * midnight, then January 1 of this year. Year, month, day and yesterday labels come from string
 * resources through the application context, so BaseApplication must have a context before these
 * run. Zero means no time and yields "". getChatTimeStr adds the clock time to the yesterday,
 * this-year and older labels; getTimeStr does not, and uses a different upper cut-off.
 */
package com.ixlavia.androidbase.utils;

import com.ixlavia.androidbase.BaseApplication;
import com.ixlavia.androidbase.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    private TimeUtil() {
    }

    /**
     * 聊天的时间单位是秒
     */
    public static String getChatTimeStr(long time) {
        if (time == 0) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        // Seconds times 1000 gives milliseconds, so 1000 becomes 1000000.
        calendar.setTimeInMillis(time * 1000);
        Date date = calendar.getTime();
        Calendar today = Calendar.getInstance();

        // Times that are not earlier than the current instant, including times ahead of the device
        // clock, get the full date without a clock time.
        if (!today.after(calendar)) {
            return new SimpleDateFormat("yyyy" + BaseApplication.getAppContext().getResources().getString(R.string.time_year) + "MM"
                    + BaseApplication.getAppContext().getResources().getString(R.string.time_month) + "dd"
                    + BaseApplication.getAppContext().getResources().getString(R.string.time_day), Locale.CHINA).format(date);
        }
        // Moves today to midnight. Anything after it is today and shows only HH:mm.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        if (today.before(calendar)) {
            SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
            return sDateFormat.format(date);
        }
        // Stepping back one day gives yesterday's midnight, the next cut-off.
        today.add(Calendar.DAY_OF_MONTH, -1);
        if (today.before(calendar)) {
            SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
            return BaseApplication.getAppContext().getResources().getString(R.string.time_yesterday) + " " + sDateFormat.format(date);
        }
        // today becomes January 1 of this year. Later times show month and day plus HH:mm.
        today.set(Calendar.DAY_OF_MONTH, 1);
        today.set(Calendar.MONTH, 0);
        // Needed when today is January 1. Stepping back a day moved the year to last year, and
        // setting day and month alone would leave the cut-off a year early. For example, Jan 1
        // becomes Dec 31 of last year, then Jan 1 of last year, and this line moves it back to Jan
        // 1 of this year.
        today.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
        if (today.before(calendar)) {
            SimpleDateFormat sDateFormat = new SimpleDateFormat("M" + BaseApplication.getAppContext().getResources().getString(R.string.time_month) + "d" + BaseApplication.getAppContext().getResources().getString(R.string.time_day) + " HH:mm", Locale.CHINA);
            return sDateFormat.format(date);
        }
        // Anything older than this year shows year, month, day and time.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy" + BaseApplication.getAppContext().getResources().getString(R.string.time_year) + "MM"
                + BaseApplication.getAppContext().getResources().getString(R.string.time_month) + "dd"
                + BaseApplication.getAppContext().getResources().getString(R.string.time_day) + " HH:mm", Locale.CHINA);
        return sDateFormat.format(date);
    }

    /**
     * 时间单位是秒
     * 如果是今天就显示几点几分
     * 如果是昨天就显示昨天
     * 如果是本年的就显示月份日子（5月23日）
     * 跨年就显示年月日（2017年5月23日）
     */
    public static String getTimeStr(long time) {
        if (time==0){
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);
        Date date = calendar.getTime();
        Calendar today = Calendar.getInstance();
        // 晚于今天23:59的时间显示完整日期
        today.set(Calendar.HOUR_OF_DAY, 23);
        today.set(Calendar.MINUTE, 59);
        // Seconds and milliseconds keep their current values, so the cut-off falls within today's
        // last minute. Anything later shows the full date.
        if (today.before(calendar)) {
            return new SimpleDateFormat("yyyy" + BaseApplication.getAppContext().getResources().getString(R.string.time_year) + "MM"
                    + BaseApplication.getAppContext().getResources().getString(R.string.time_month) + "dd"
                    + BaseApplication.getAppContext().getResources().getString(R.string.time_day), Locale.CHINA).format(date);
        }
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        if (today.before(calendar)) {
            SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
            return sDateFormat.format(date);
        }
        today.add(Calendar.DAY_OF_MONTH, -1);
        if (today.before(calendar)) {
            // Unlike getChatTimeStr, yesterday shows only the label, with no clock time.
            return BaseApplication.getAppContext().getResources().getString(R.string.time_yesterday);
        }
        today.set(Calendar.DAY_OF_MONTH, 1);
        today.set(Calendar.MONTH, 0);
        today.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
        if (today.before(calendar)) {
            SimpleDateFormat sDateFormat = new SimpleDateFormat("M" + BaseApplication.getAppContext().getResources().getString(R.string.time_month) + "d" + BaseApplication.getAppContext().getResources().getString(R.string.time_day), Locale.CHINA);
            return sDateFormat.format(date);
        }
        // Earlier years show the full date without a clock time.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy" + BaseApplication.getAppContext().getResources().getString(R.string.time_year) + "MM"
                + BaseApplication.getAppContext().getResources().getString(R.string.time_month) + "dd"
                + BaseApplication.getAppContext().getResources().getString(R.string.time_day), Locale.CHINA);
        return sDateFormat.format(date);
    }

}
