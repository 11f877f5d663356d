/*
 * Callback contract receiving event JSON objects and Android Message instances.
 */
package cn.evrorio.analysis.data.common.state;

import android.os.Message;

import org.json.JSONObject;

public interface ResultCallback {
    void onResult(JSONObject eventObject);

    void onMessage(Message message);
}
