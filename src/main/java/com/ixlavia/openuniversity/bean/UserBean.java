/*
 * Turns JSON text into user records and groups them by section. parseListJson parses the text
 * once, then runs parseJson on the root object and on each nested object it recognises. It returns
 * a map whose keys name the sections found. parseJson copies each JSON key into the String field
 * of the same name by reflection. toJSONObject and toJSONArray hand back a nested value only when
 * it has the expected JSON type, and null otherwise. Parse failures are printed and become null
 * results instead of being thrown.
 */
package com.ixlavia.openuniversity.bean;

import com.ixlavia.openuniversity.util.LogUtil;
import com.ixlavia.openuniversity.util.ReflectUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One bean type serves every section, so a record fills only the String fields whose names match
 * its keys and leaves the rest null.
 */
public class UserBean {

    /**
     * Each field name doubles as a JSON key for parseJson. The exact spelling and case must equal
     * the key in the data, for sessionId as well as the upper-case names, or the field is silently
     * left null.
     */
    private String sessionId;
    /**家庭住址*/
    private String ADDRESS;
    private String APP_NAME;
    /**班级名称*/
    private String CLASS_NAME;
    /**专业层次*/
    private String EDUCATION_LEVEL;
    /**电子邮箱*/
    private String EMAIL;
    /**入学年份批次*/
    private String GRADE_NAME;
    /**个人头像*/
    private String HEAD_IMAGE;
    /**专业*/
    private String MAJOR_NAME;
    /**身份证号码*/
    private String PAPERS_NUMBER;
    /**电话号码*/
    private String PHONE_NUMBER;
    private String TERM_NAME;
    private String USER_ID;
    /**用户名 姓名*/
    private String USER_NAME;
    /**用户编号 登录名*/
    private String USER_NO;


    /**
     * Getters return what parseJson or a setter stored: null when no key matched, otherwise the
     * value's text. So a JSON number arrives as "2019" and a JSON null as the text "null", not as
     * Java null.
     */
    public String getADDRESS() {
        return ADDRESS;
    }

    public String getAPP_NAME() {
        return APP_NAME;
    }

    public String getCLASS_NAME() {
        return CLASS_NAME;
    }

    public String getEDUCATION_LEVEL() {
        return EDUCATION_LEVEL;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public String getGRADE_NAME() {
        return GRADE_NAME;
    }

    public String getHEAD_IMAGE() {
        return HEAD_IMAGE;
    }

    public String getMAJOR_NAME() {
        return MAJOR_NAME;
    }

    public String getPAPERS_NUMBER() {
        return PAPERS_NUMBER;
    }

    public String getPHONE_NUMBER() {
        return PHONE_NUMBER;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTERM_NAME() {
        return TERM_NAME;
    }

    public String getUSER_ID() {
        return USER_ID;
    }

    public String getUSER_NAME() {
        return USER_NAME;
    }

    public String getUSER_NO() {
        return USER_NO;
    }

    /**
     * Setters store the argument unchecked. parseJson does not go through them and writes the
     * fields directly.
     */
    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public void setAPP_NAME(String APP_NAME) {
        this.APP_NAME = APP_NAME;
    }

    public void setCLASS_NAME(String CLASS_NAME) {
        this.CLASS_NAME = CLASS_NAME;
    }

    public void setEDUCATION_LEVEL(String EDUCATION_LEVEL) {
        this.EDUCATION_LEVEL = EDUCATION_LEVEL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public void setGRADE_NAME(String GRADE_NAME) {
        this.GRADE_NAME = GRADE_NAME;
    }

    public void setHEAD_IMAGE(String HEAD_IMAGE) {
        this.HEAD_IMAGE = HEAD_IMAGE;
    }

    public void setMAJOR_NAME(String MAJOR_NAME) {
        this.MAJOR_NAME = MAJOR_NAME;
    }

    public void setPAPERS_NUMBER(String PAPERS_NUMBER) {
        this.PAPERS_NUMBER = PAPERS_NUMBER;
    }

    public void setPHONE_NUMBER(String PHONE_NUMBER) {
        this.PHONE_NUMBER = PHONE_NUMBER;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTERM_NAME(String TERM_NAME) {
        this.TERM_NAME = TERM_NAME;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public void setUSER_NAME(String USER_NAME) {
        this.USER_NAME = USER_NAME;
    }

    public void setUSER_NO(String USER_NO) {
        this.USER_NO = USER_NO;
    }




    /**
     * Starts as an empty list, so a bean that got no imagesList still has a non-null list. A key
     * named tmpList cannot fill it through parseJson: setting a String into this List field
     * throws, and that key is skipped.
     */
    private List<String> tmpList = new ArrayList<>();

    /**
     * Within this class, parseListJson calls this for items of data.result that carry imagesList.
     * The list is kept by assignment, not copied.
     */
    public void settmpList(List<String> tmpList) {
        this.tmpList = tmpList;
    }

    /** Fills a bean by reflection, matching each JSON key to a field of the same name. */
    public static UserBean parseJson(JSONObject jsonObject) {
        // A null argument fails at names() inside this try and ends in a printed stack trace and a
        // null return. Otherwise a bean comes back even if no key matched.
        try {
            UserBean bean = new UserBean();
            // names() gives null for an object with no keys. The loop is then skipped and a bean
            // with every String field null is returned.
            JSONArray jsonArray = jsonObject.names();
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    String name = "" + jsonArray.getString(i);
                    try {
                        // Lookup and assignment share one catch. A key with no field, a failed
                        // lookup, or a field that cannot take a String each skip only that key, so
                        // one bad key never aborts the bean.
                        Field field = ReflectUtil.findField(bean, name);
                        // Needed because every field of the bean is private.
                        field.setAccessible(true);
                        // Concatenating with "" stores the value's text form. {"EMAIL": 5} gives
                        // "5", and a nested object or array gives its JSON text.
                        field.set(bean, "" + jsonObject.get(name));
                    } catch (Exception e) {
                        // keys without a matching field are skipped
                    }
                }
            }
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null if the text is not valid JSON or any later step throws, and discards sections
     * already gathered. Otherwise the map always holds "bean", plus one key per section present.
     * "bean", "data" and "examBatch" hold a single UserBean; every other value is a
     * List<UserBean>, so callers must cast by key.
     */
    public static Map<String, Object> parseListJson(String result) {
        try {
            // The raw text is logged with a trailing " |" before parsing, so invalid input still
            // shows in the log.
            LogUtil.logError("-----json-----", result + " |");
            JSONObject dataJson = new JSONObject(result);
            Map<String, Object> map = new HashMap<>();
            // The root object is parsed too, so a top-level key such as sessionId beside data
            // lands in the "bean" entry.
            UserBean bean = UserBean.parseJson(dataJson);
            map.put("bean", bean);
            // Each section below re-reads data and tests its own key independently, so several
            // sections can share one map. If data exists but is not an object, toJSONObject gives
            // null and every data-based section is skipped.
            if (dataJson.has("data")) {
                JSONObject resultJsonObject = toJSONObject(dataJson, "data");
                if (resultJsonObject != null) {
                    bean = UserBean.parseJson(resultJsonObject);
                    if (bean != null)
                        map.put("data", bean);
                }
            }
            // The list key is put even when the value is empty or not an array. For example,
            // "resultList": "" yields an empty list, so an empty list only shows that the key was
            // present.
            if (dataJson.has("resultList")) {
                List<UserBean> resultList = new ArrayList<UserBean>();
                JSONArray resultArray = toJSONArray(dataJson, "resultList");
                if (resultArray != null && resultArray.length() > 0) {
                    for (int i = 0; i < resultArray.length(); i++) {
                        // getJSONObject throws for an element that is not an object, as in [1,
                        // {}]. That throw reaches the outer catch, so the whole call returns null
                        // instead of skipping the element.
                        JSONObject resultJsonObject = resultArray.getJSONObject(i);
                        if (resultJsonObject != null) {
                            bean = UserBean.parseJson(resultJsonObject);
                            if (bean != null)
                                resultList.add(bean);
                        }
                    }
                }
                // Filled in array order, one bean per object element.
                map.put("resultList", resultList);
            }
            // Read from its own key into its own list, so resultList and dataList can both appear
            // in one map.
            if (dataJson.has("dataList")) {
                List<UserBean> resultList = new ArrayList<UserBean>();
                JSONArray resultArray = toJSONArray(dataJson, "dataList");
                if (resultArray != null && resultArray.length() > 0) {
                    for (int i = 0; i < resultArray.length(); i++) {
                        JSONObject resultJsonObject = resultArray.getJSONObject(i);
                        if (resultJsonObject != null) {
                            bean = UserBean.parseJson(resultJsonObject);
                            if (bean != null)
                                resultList.add(bean);
                        }
                    }
                }
                map.put("dataList", resultList);
            }
            // data.result is type-checked inline rather than through toJSONArray, with the same
            // outcome: a non-array value still stores an empty list under "result".
            if (dataJson.has("data")) {
                JSONObject dataJSONObject = toJSONObject(dataJson, "data");
                if (dataJSONObject != null) {
                    if (dataJSONObject.has("result")) {
                        List<UserBean> resultList = new ArrayList<UserBean>();
                        JSONArray resultArray = null;
                        if (dataJSONObject.get("result") instanceof JSONArray)
                            resultArray = dataJSONObject.getJSONArray("result");
                        if (resultArray != null && resultArray.length() > 0) {
                            for (int i = 0; i < resultArray.length(); i++) {
                                JSONObject resultJsonObject = resultArray.getJSONObject(i);
                                if (resultJsonObject != null) {
                                    bean = UserBean.parseJson(resultJsonObject);
                                    if (bean != null)
                                        resultList.add(bean);
                                    // Images are attached after the bean was added to resultList.
                                    // The list holds the same bean, so the images show there too.
                                    if (resultJsonObject.has("imagesList")) {
                                        List<String> imagesList = new ArrayList<String>();
                                        // getJSONArray throws if imagesList is not an array, which
                                        // sends the whole parse to the outer catch and a null
                                        // result.
                                        JSONArray mResultArray = resultJsonObject.getJSONArray("imagesList");
                                        if (mResultArray != null && mResultArray.length() > 0) {
                                            for (int j = 0; j < mResultArray.length(); j++) {
                                                imagesList.add(mResultArray.getString(j));
                                            }
                                        }
                                        bean.settmpList(imagesList);
                                    }
                                }
                            }
                        }
                        map.put("result", resultList);
                    }
                }
            }
            // examBatch is the only nested section kept as a single bean rather than a list. A
            // non-object value under it is dropped, and the key is left out of the map.
            if (dataJson.has("data")) {
                JSONObject dataJSONObject = toJSONObject(dataJson, "data");
                if (dataJSONObject != null) {
                    if (dataJSONObject.has("examBatch")) {
                        JSONObject examBatchJSONObject = toJSONObject(dataJSONObject, "examBatch");
                        if (examBatchJSONObject != null) {
                            bean = UserBean.parseJson(examBatchJSONObject);
                            if (bean != null)
                                map.put("examBatch", bean);
                        }
                    }
                }
            }
            // examPoint, infos, appointmentCourse, rebuildCourse, examCourse and list all follow
            // one pattern. An array under data becomes a list stored under the same key, and a
            // non-array value stores an empty list.
            if (dataJson.has("data")) {
                JSONObject dataJSONObject = toJSONObject(dataJson, "data");
                if (dataJSONObject != null) {
                    if (dataJSONObject.has("examPoint")) {
                        List<UserBean> resultList = new ArrayList<UserBean>();
                        JSONArray resultArray = toJSONArray(dataJSONObject, "examPoint");
                        if (resultArray != null && resultArray.length() > 0) {
                            for (int i = 0; i < resultArray.length(); i++) {
                                JSONObject resultJsonObject = resultArray.getJSONObject(i);
                                if (resultJsonObject != null) {
                                    bean = UserBean.parseJson(resultJsonObject);
                                    if (bean != null)
                                        resultList.add(bean);
                                }
                            }
                        }
                        map.put("examPoint", resultList);
                    }
                }
            }
            if (dataJson.has("data")) {
                JSONObject dataJSONObject = toJSONObject(dataJson, "data");
                if (dataJSONObject != null) {
                    if (dataJSONObject.has("infos")) {
                        List<UserBean> resultList = new ArrayList<UserBean>();
                        JSONArray resultArray = toJSONArray(dataJSONObject, "infos");
                        if (resultArray != null && resultArray.length() > 0) {
                            for (int i = 0; i < resultArray.length(); i++) {
                                JSONObject resultJsonObject = resultArray.getJSONObject(i);
                                if (resultJsonObject != null) {
                                    bean = UserBean.parseJson(resultJsonObject);
                                    if (bean != null)
                                        resultList.add(bean);
                                }
                            }
                        }
                        map.put("infos", resultList);
                    }
                }
            }
            if (dataJson.has("data")) {
                JSONObject dataJSONObject = toJSONObject(dataJson, "data");
                if (dataJSONObject != null) {
                    if (dataJSONObject.has("appointmentCourse")) {
                        List<UserBean> resultList = new ArrayList<UserBean>();
                        JSONArray resultArray = toJSONArray(dataJSONObject, "appointmentCourse");
                        if (resultArray != null && resultArray.length() > 0) {
                            for (int i = 0; i < resultArray.length(); i++) {
                                JSONObject resultJsonObject = resultArray.getJSONObject(i);
                                if (resultJsonObject != null) {
                                    bean = UserBean.parseJson(resultJsonObject);
                                    if (bean != null)
                                        resultList.add(bean);
                                }
                            }
                        }
                        map.put("appointmentCourse", resultList);
                    }
                }
            }
            if (dataJson.has("data")) {
                JSONObject dataJSONObject = toJSONObject(dataJson, "data");
                if (dataJSONObject != null) {
                    if (dataJSONObject.has("rebuildCourse")) {
                        List<UserBean> resultList = new ArrayList<UserBean>();
                        JSONArray resultArray = toJSONArray(dataJSONObject, "rebuildCourse");
                        if (resultArray != null && resultArray.length() > 0) {
                            for (int i = 0; i < resultArray.length(); i++) {
                                JSONObject resultJsonObject = resultArray.getJSONObject(i);
                                if (resultJsonObject != null) {
                                    bean = UserBean.parseJson(resultJsonObject);
                                    if (bean != null)
                                        resultList.add(bean);
                                }
                            }
                        }
                        map.put("rebuildCourse", resultList);
                    }
                }
            }
            if (dataJson.has("data")) {
                JSONObject dataJSONObject = toJSONObject(dataJson, "data");
                if (dataJSONObject != null) {
                    if (dataJSONObject.has("examCourse")) {
                        List<UserBean> resultList = new ArrayList<UserBean>();
                        JSONArray resultArray = toJSONArray(dataJSONObject, "examCourse");
                        if (resultArray != null && resultArray.length() > 0) {
                            for (int i = 0; i < resultArray.length(); i++) {
                                JSONObject resultJsonObject = resultArray.getJSONObject(i);
                                if (resultJsonObject != null) {
                                    bean = UserBean.parseJson(resultJsonObject);
                                    if (bean != null)
                                        resultList.add(bean);
                                }
                            }
                        }
                        map.put("examCourse", resultList);
                    }
                }
            }
            if (dataJson.has("data")) {
                JSONObject dataJSONObject = toJSONObject(dataJson, "data");
                if (dataJSONObject != null) {
                    if (dataJSONObject.has("list")) {
                        List<UserBean> resultList = new ArrayList<UserBean>();
                        JSONArray resultArray = toJSONArray(dataJSONObject, "list");
                        if (resultArray != null && resultArray.length() > 0) {
                            for (int i = 0; i < resultArray.length(); i++) {
                                JSONObject resultJsonObject = resultArray.getJSONObject(i);
                                if (resultJsonObject != null) {
                                    bean = UserBean.parseJson(resultJsonObject);
                                    if (bean != null)
                                        resultList.add(bean);
                                }
                            }
                        }
                        map.put("list", resultList);
                    }
                }
            }
            // pageInfo is one level deeper: only data.pageInfo.content is read, and it is stored
            // under "content". If pageInfo is not an object, nothing is added, and "pageInfo"
            // itself never becomes a map key.
            if (dataJson.has("data")) {
                JSONObject dataJSONObject = toJSONObject(dataJson, "data");
                if (dataJSONObject != null) {
                    if (dataJSONObject.has("pageInfo")) {
                        JSONObject pageInfoJSONObject = toJSONObject(dataJSONObject, "pageInfo");
                        if (pageInfoJSONObject != null) {
                            if (pageInfoJSONObject.has("content")) {
                                List<UserBean> resultList = new ArrayList<UserBean>();
                                JSONArray resultArray = toJSONArray(pageInfoJSONObject, "content");
                                if (resultArray != null && resultArray.length() > 0) {
                                    for (int i = 0; i < resultArray.length(); i++) {
                                        JSONObject resultJsonObject = resultArray.getJSONObject(i);
                                        if (resultJsonObject != null) {
                                            bean = UserBean.parseJson(resultJsonObject);
                                            if (bean != null)
                                                resultList.add(bean);
                                        }
                                    }
                                }
                                map.put("content", resultList);
                            }
                        }
                    }
                }
            }
            // Sections absent from the JSON are absent from the map, so get returns null for them.
            return map;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the array under name, or null when the value has another type. A missing key makes
     * get throw, which is printed and also gives null, so callers here test has first.
     */
    public static JSONArray toJSONArray(JSONObject rootJsonObject, String name) {
        try {
            Object rootObject = rootJsonObject.get(name);
            // A JSON null comes back from get as a non-null placeholder object, so this check does
            // not catch it. The instanceof test below rejects it.
            if (rootObject != null) {
                if (rootObject instanceof JSONArray) {
                    JSONArray dataJsonArray = rootJsonObject.getJSONArray(name);
                    return dataJsonArray;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same contract as toJSONArray, but for objects. {"data": []} or a JSON null under data gives
     * null, and so does a missing key, after a printed trace.
     */
    public static JSONObject toJSONObject(JSONObject rootJsonObject, String name) {
        try {
            Object rootObject = rootJsonObject.get(name);
            if (rootObject != null) {
                if (rootObject instanceof JSONObject) {
                    JSONObject dataJsonObject = rootJsonObject.getJSONObject(name);
                    return dataJsonObject;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
