/*
 * Process-wide static settings: the live server host, a platform tag sent with API requests, and
 * the user and course ids and user name that LiveMainActivity fills from preferences.
 */
package com.ixlavia.geesen;

public class AppConfig {
    //直播账号地址信息
    public static String serverHost = "live.example";
    public static String platform = "IOSPHONE";
    //用户id
    public static String userId;
    //排课ID
    public static String termCourseId;
    //课程id
    public static String courseId;
    //班级id
    public static String classId;
    //用户名
    public static String userName;
}
