/*
 * Posts files plus string form fields as one multipart request through OkHttp and reports the
 * outcome on the UI thread. upload fills in fixed form fields, adds each path as a "files" part of
 * the given media type, then adds every parameter as a text part. The call runs asynchronously.
 * Both completion paths switch to the activity's UI thread before calling the optional callback.
 * The callback gets the body text on a 2xx response and onFailure otherwise.
 */
package com.ixlavia.openuniversity.util;

import android.app.Activity;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**文件上传帮助类*/
public class FileUploader {
    private static String TAG = "AppsRequestUtil";

    public static void upload(final Activity activity, String url, Map<String, String> paramsMap,
                               List<String> filePaths, String mediaType, final UploadCallback callback) {
        LogUtil.logError("==AppsRequestUtil.upload==",url+" |");
        // A null map is replaced so the fixed fields can still be added; a map passed by the
        // caller is changed in place.
        if(paramsMap == null){
            paramsMap = new HashMap<String, String>();
        }

        //自定义参数
        paramsMap.put("formMap.filecwd","/APP038");
        // put overwrites any caller value under the same key, so these fixed fields always win.
        paramsMap.put("formMap.ACCESS_KEY_ID","YOUR_ACCESS_KEY_ID");
        paramsMap.put("formMap.ACCESS_KEY_SECRET","YOUR_ACCESS_KEY_SECRET");
        paramsMap.put("formMap.FILE_TYPE","files");
        MultipartBody.Builder requestBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        //文件部分
        for (int i = 0; i < filePaths.size(); i++) {
            // Each path becomes one "files" part named after the file, and all parts share the
            // single mediaType given. filePaths must be non-null.
            File file = new File(filePaths.get(i));
            if(file != null){
                requestBuilder.addFormDataPart("files", file.getName(),
                        RequestBody.create(MediaType.parse(mediaType), file));
            }
        }

        //字符串类型参数部分
        try {
            // Text parts follow the file parts, in the map's iteration order, which a HashMap does
            // not define.
            Iterator<String> iterator = paramsMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                requestBuilder.addFormDataPart(key, paramsMap.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logError("参数转换异常",e.toString());
        }
        // 只记录参数名，不记录密钥等参数值
        LogUtil.logError("==AppsRequestUtil==", paramsMap.keySet() + " |");

        //构建Request
        MultipartBody body = requestBuilder.build();
        Request request = new Request.Builder().url(url).post(body).build();
        // A new client is built for each upload, so no connection pool or settings are shared
        // between calls.
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.logError("请求失败", "" + e.getMessage());
                // The IOException is only logged, and the callback gets no detail about the
                // failure.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The status and body are read here on OkHttp's worker thread, so the UI runnable
                // handles only the finished string. A non-2xx reply still has its body read, but
                // it reports onFailure.
                final boolean success = response.isSuccessful();
                final String responseStr = response.body().string();
                LogUtil.logError("请求成功", "| " + responseStr);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            if (success) {
                                callback.onSuccess(responseStr);
                            } else {
                                callback.onFailure();
                            }
                        }
                    }
                });
            }
        });
    }

    public interface UploadCallback {
        void onFailure();

        void onSuccess(String response);
    }
}
