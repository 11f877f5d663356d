/*
 * Wraps Gson to turn JSON text into objects and objects back into JSON, returning null or an empty
 * string instead of throwing. A new Gson is built on each call, so no state is shared between
 * calls.
 */
package com.ixlavia.androidbase.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * json工具类
 */
public class JsonTool {
    public JsonTool() {

    }

    /**
     * json转实体
     */
    public static <T> T fromJson(String str, Class<T> cls) {
        // Both null and "" return null without parsing.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return new Gson().fromJson(str, cls);
        } catch (JsonSyntaxException exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * json转实体
     */
    public static <T> T fromJson(String str, Type type) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            return new Gson().fromJson(str, type);
        } catch (JsonSyntaxException exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * 实体转json
     */
    public static String toJson(Object obj) {
        try {
            String json = "";
            // A null object yields "" rather than the JSON text null.
            if (obj != null) json = new Gson().toJson(obj);
            return json;
        } catch (Exception exception) {
            exception.printStackTrace();
            return "";
        }
    }
}
