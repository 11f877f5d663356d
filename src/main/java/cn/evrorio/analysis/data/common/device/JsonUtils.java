package cn.evrorio.analysis.data.common.device;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class JsonUtils {

    /**
     * Copies every key of from into into, replacing values already there.
     */
    public static void mergeJson(JSONObject from, JSONObject into) throws JSONException {
        if (from == null || into == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            into.put(key, from.get(key));
        }
    }
}
