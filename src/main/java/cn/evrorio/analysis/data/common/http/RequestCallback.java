package cn.evrorio.analysis.data.common.http;

public interface RequestCallback {
    /**
     * 请求成功
     *
     * @param result 请求结果
     */
    void onSuccess(String result);

    /**
     * 请求失败
     *
     * @param errorCode 错误码
     * @param errorMessage 错误信息
     */
    void onError(int errorCode, String errorMessage);
}
