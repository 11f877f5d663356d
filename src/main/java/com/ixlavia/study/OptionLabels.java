package com.ixlavia.study;

import android.os.Environment;

/**
 * Session values of the study space and the fixed values its requests carry. The course home
 * copies the session from preferences into the mutable fields when it opens (presenters reload
 * classId, termCourseId, courseId and userId from the same preferences when they find them
 * empty).
 */
public class OptionLabels {
    /**
     * Option letters, by option position.
     */
    public static final String[] labels = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    public static final String[] LABELS = labels;

    /**
     * Client identity sent to the practice, notice and submit services.
     */
    public static final String APP_ID = "MAPP071001";
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String APP_SIGN = "YOUR_APP_SIGN";
    public static final String SCHOOL_CODE = "YOUR_SCHOOL_CODE";
    public static final String CLIENT_TYPE = "IOSPHONE";

    /**
     * Where shared materials are downloaded to.
     */
    public static final String DOWNLOAD_DIR = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

    public static String userId;
    public static String userName;
    public static String classId;
    public static String termCourseId;
    public static String courseId;
    public static String courseName;
    /**
     * The student's choice (enrolment) of the course.
     */
    public static String chooseId;
    public static String typeId;
    public static String appId;
    /**
     * Whether chatting with teachers over IM is offered.
     */
    public static boolean eeFlag;
    /**
     * Terminal name most study requests carry.
     */
    public static String platform = "IOSPHONE";
    public static String terminal = "IOSPHONE";
}
