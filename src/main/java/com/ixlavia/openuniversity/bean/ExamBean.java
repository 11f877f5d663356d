/*
 * Builds exam records from JSON by reflection. parseJson copies each key of an object onto the
 * field found for that key name, so the field names take part in parsing. parseListJson reads a
 * whole response string into a map holding the parsed top-level object, an optional data object
 * and an optional resultList array, all as ExamBean instances. Both parsers catch exceptions and
 * return null instead of throwing.
 */
package com.ixlavia.openuniversity.bean;

import android.util.Log;

import com.ixlavia.openuniversity.util.ReflectUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamBean extends JsonBean implements Serializable {
    private String APP_EXAM_URL;
    private String COURSE_NAME;
    /**
     * When parseJson runs over a whole response, this field receives the response code. It is set
     * through json.getInt, so the string "0" is parsed to 0, while a non-numeric value leaves it
     * at 0.
     */
    private int code;
    private int DO_TEST_COUNT;
    private String EXAM_NO;
    private String EXAM_POINT;
    private String EXAM_TYPE_NAME;
    private String EXAM_URL;
    private String TERM_ID;
    private String TEST_COUNT;
    private String USER_ID;
    private String USER_NAME;
    private String USER_NO;

    /**
     * Copies each JSON key onto the field of the same name found by ReflectUtil.findField. The int
     * fields code and DO_TEST_COUNT take the value as a number; every other value is written as a
     * string, so a JSON null becomes "null" and a nested object becomes its JSON text. An empty
     * object yields a bean with all defaults.
     */
    public static ExamBean parseJson(JSONObject json) {
        try {
            ExamBean bean = new ExamBean();
            JSONArray namesArray = json.names();
            if (namesArray != null) {
                for (int i = 0; i < namesArray.length(); i++) {
                    // This line runs outside the inner try, so a failure here reaches the outer
                    // catch and makes the whole parse return null.
                    String name = "" + namesArray.getString(i);
                    // A failure for one key is swallowed and parsing moves on.
                    try {
                        Field field = ReflectUtil.findField(bean, name);
                        field.setAccessible(true);
                        if (field.getType() == int.class) {
                            // getInt accepts a number or numeric text, so 5 and "5" both give 5.
                            // Text such as "five" throws, and the field keeps its default.
                            field.setInt(bean, json.getInt(name));
                        } else {
                            // Every other value is converted to its text, so a numeric EXAM_POINT
                            // of 90 is stored as "90".
                            field.set(bean, "" + json.get(name));
                        }

                    } catch (Exception ex) {

                    }
                }
            }
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    public static Map<String, Object> parseListJson(String jsonObjectList) {

        try {
            Log.e("-----json-----",jsonObjectList+" |");
            JSONObject json = new JSONObject(jsonObjectList);

            Map<String, Object> result = new HashMap<>();
            {
                // The top-level object is itself parsed, so top-level keys such as code fill the
                // "bean" entry. That entry may hold null if the parse failed.
                ExamBean bean = ExamBean.parseJson(json);
                result.put("bean", bean);
            }

            // The "data" entry is added only when the key exists and both the lookup and the parse
            // give non-null, so map.get("data") can be null.
            if (json.has("data")) {
                JSONObject indexJson = toJSONObject(json, "data");
                if (null != indexJson) {
                    ExamBean data = parseJson(indexJson);
                    if (null != data) {
                        result.put("data", data);
                    }
                }
            }
            // For example, {"code":0,"resultList":[{"EXAM_NO":"A1"}]} gives a "bean" with code 0
            // and a "resultList" holding one bean with EXAM_NO "A1". A present but empty array
            // still stores an empty list.
            if (json.has("resultList")) {
                List<ExamBean> list = new ArrayList<>();
                JSONArray dataList = toJSONArray(json, "resultList");
                if (dataList != null && dataList.length() > 0) {
                    for (int i = 0; i < dataList.length(); i++) {
                        // getJSONObject throws when an element is not an object. That ends the
                        // whole parse in the outer catch, which returns null instead of skipping
                        // the element.
                        JSONObject object = dataList.getJSONObject(i);
                        if (object != null) {
                            ExamBean bean = ExamBean.parseJson(object);
                            if (bean != null) list.add(bean);
                        }
                    }
                }
                result.put("resultList", list);
            }

            return result;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public String getAPP_EXAM_URL() {
        return this.APP_EXAM_URL;
    }

    public String getCOURSE_NAME() {
        return this.COURSE_NAME;
    }

    public int getCode() {
        return this.code;
    }

    public int getDO_TEST_COUNT() {
        return this.DO_TEST_COUNT;
    }

    public String getEXAM_NO() {
        return this.EXAM_NO;
    }

    public String getEXAM_POINT() {
        return this.EXAM_POINT;
    }

    public String getEXAM_TYPE_NAME() {
        return this.EXAM_TYPE_NAME;
    }

    public String getEXAM_URL() {
        return this.EXAM_URL;
    }

    public String getTERM_ID() {
        return this.TERM_ID;
    }

    public String getTEST_COUNT() {
        return this.TEST_COUNT;
    }

    public String getUSER_ID() {
        return this.USER_ID;
    }

    public String getUSER_NAME() {
        return this.USER_NAME;
    }

    public String getUSER_NO() {
        return this.USER_NO;
    }

    public void setAPP_EXAM_URL(String appExamUrl) {
        this.APP_EXAM_URL = appExamUrl;
    }

    public void setCOURSE_NAME(String courseName) {
        this.COURSE_NAME = courseName;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDO_TEST_COUNT(int doTestCount) {
        this.DO_TEST_COUNT = doTestCount;
    }

    public void setEXAM_NO(String examNo) {
        this.EXAM_NO = examNo;
    }

    public void setEXAM_POINT(String examPoint) {
        this.EXAM_POINT = examPoint;
    }

    public void setEXAM_TYPE_NAME(String examTypeName) {
        this.EXAM_TYPE_NAME = examTypeName;
    }

    public void setEXAM_URL(String examUrl) {
        this.EXAM_URL = examUrl;
    }

    public void setTERM_ID(String termId) {
        this.TERM_ID = termId;
    }

    public void setTEST_COUNT(String testCount) {
        this.TEST_COUNT = testCount;
    }

    public void setUSER_ID(String userId) {
        this.USER_ID = userId;
    }

    public void setUSER_NAME(String userName) {
        this.USER_NAME = userName;
    }

    public void setUSER_NO(String userNo) {
        this.USER_NO = userNo;
    }
}
