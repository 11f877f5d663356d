package com.ixlavia.openuniversity.bean;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base of the beans filled from server JSON by reflection. FILE_PATH is the path an upload answer
 * reports for a stored file.
 */
public class JsonBean implements Serializable {
    private String FILE_PATH;

    public String getFILE_PATH() {
        return this.FILE_PATH;
    }

    /**
     * Returns the named value only when it is an array, otherwise null. Callers test has() first.
     */
    public static JSONArray toJSONArray(JSONObject rootJsonObject, String name) {
        try {
            Object rootObject = rootJsonObject.get(name);
            if (rootObject instanceof JSONArray) {
                return (JSONArray) rootObject;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the named value only when it is an object, otherwise null. Callers test has() first.
     */
    public static JSONObject toJSONObject(JSONObject rootJsonObject, String name) {
        try {
            Object rootObject = rootJsonObject.get(name);
            if (rootObject instanceof JSONObject) {
                return (JSONObject) rootObject;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
