/*
 * Sends a body by HTTP POST and reports the outcome through the callback. execute calls
 * sendWithRetry, which for each attempt opens a connection through the base class, writes with
 * writeBody and reads with readResponse. With encryption on, the body is AES-encrypted under a
 * fresh random key, that key is itself RSA-encrypted, and both go out as JSON; with gzip on, those
 * bytes are then compressed. Exceptions end in notifyError with a numeric code.
 */
package cn.evrorio.analysis.data.common.http;

import cn.evrorio.analysis.data.AesUtils;
import cn.evrorio.analysis.data.common.device.FileUtils;
import cn.evrorio.analysis.data.common.device.Logger;
import cn.evrorio.analysis.data.common.device.RsaUtils;
import cn.evrorio.analysis.data.common.exception.ConnectServerException;
import cn.evrorio.analysis.data.common.exception.NoConnectException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.SecureRandom;

/**
 * POST 方式请求
 */
public class HttpPostTask extends HttpTask {

    private final String tag = "httpPost";

    /**
     * Used only by encryptData, to encrypt each random AES key.
     */
    private final String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCGV8/EO4U8j5c5Dhjhnk4obRGWkOCDVOoDX1TDOeD4bQoytJCksip2BjNZYERN5HQxZ/h+V3cN9i1O6WFqlZItnwQ73gGmvEU0lnS/DYKIg463KZETZIPciKyKjYrgcy+RGOoPdyonZ63EQqzXy95f5MLlml7+hGbYF/ll4krvhwIDAQAB";

    public HttpPostTask(String url) {
        super(url);
    }

    public HttpPostTask(String url, String body, RequestCallback callback) {
        super(url, body, callback);
    }

    @Override
    public void execute() {
        try {
            // 发送请求
            byte[] responseBytes = sendWithRetry();
            // readResponse has already gunzipped the bytes when the reply was marked gzip; here
            // they are read as UTF-8 text.
            String response = new String(responseBytes, "utf-8");
            Logger.logErrorTag(tag, "result:" + response);
            if (callback!= null) {
                callback.onSuccess(response);
            }
        } catch (NoConnectException e) {
            notifyError(1005, "无可用网络");
        } catch (MalformedURLException e) {
            notifyError(1002, "URL不正确");
        } catch (UnknownHostException e) {
            notifyError(1007, "HOST解析失败");
        } catch (SocketTimeoutException e) {
            // Caught before the IOException branch, so a timeout reports 1001 rather than 1003.
            notifyError(1001, "连接超时");
        } catch (IOException e) {
            notifyError(1003, e.getMessage());
        } catch (ConnectServerException e) {
            // The message ends with the HTTP status the exception carries, e.g. a 500 reply gives
            // 连接服务器失败500.
            notifyError(1000, "连接服务器失败" + e.getCode());
        } catch (Exception e) {
            Logger.logThrowable(e);
            notifyError(1004, "未知错误");
        }
    }

    /**
     * Encrypts first and compresses second, so with both flags on the server must gunzip and then
     * decrypt; compression follows the same gzip flag that made openConnection send
     * Content-Encoding: gzip.
     */
    public void writeBody(HttpURLConnection connection) throws IOException {
        OutputStream out = null;
        try {
            out = connection.getOutputStream();
            String postData = body;
            if (isEncrypted()) {
                try {
                    postData = encryptData(postData);
                } catch (Exception e) {
                    Logger.logThrowable(e);
                }
            }
            byte[] content = isGzip() ? FileUtils.compressBytes(postData.getBytes()) : postData.getBytes();
            //发送请求
            out.write(content);
            out.flush();
        } finally {
            FileUtils.closeQuietly(out);
        }
    }

    public void notifyError(int errorCode, String message) {
        if (callback != null) {
            callback.onError(errorCode, message);
        }
    }

    public byte[] readResponse(HttpURLConnection connection) throws ConnectServerException, IOException {
        InputStream in = null;
        try {

            // Reading the status completes the request; any status but 200, even another 2xx,
            // becomes a ConnectServerException, which shouldRetry never retries and execute
            // reports as 1000.
            final int responseCode = connection.getResponseCode();
            Logger.logErrorTag(tag, "response code:" + url + "&&&" + responseCode);

            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw new ConnectServerException(connection.getResponseCode());
            }

            in = connection.getInputStream();
            String contentEncoding = connection.getContentEncoding();
            // Matches any encoding value containing gzip, such as x-gzip.
            if (contentEncoding != null && contentEncoding.contains("gzip")) {
                return FileUtils.decompressStream(in);
            } else {
                return FileUtils.readStreamBytes(in);
            }
        } finally {
            FileUtils.closeQuietly(in);
        }
    }

    /**
     * 用随机密钥和初始向量加密数据，并用公钥加密该随机密钥
     */
    public String encryptData(String data) {
        try {
            // A new key is drawn on each call, so two sends of the same body give different data1
            // ciphertext.
            String randomKey = generateKey(16);
            String iv = "sampledataoffset";
            String encryptedData = AesUtils.encrypt(data, randomKey, iv);
            String encryptedKey = RsaUtils.encrypt(publicKey, randomKey.getBytes());
            // Result shape: {"data1": AES output, "data2": RSA-encrypted key}.
            return "{\"data1\":\"" + encryptedData + "\",\"data2\":\"" + encryptedKey + "\"}";
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        return data;
    }

    private static String generateKey(int length) {
        final String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is drawn uniformly from the 62 letters and digits.
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * With maxRetries 1, a first retryable failure such as a timeout is checked with count 0 and
     * leads to a second attempt; a second failure is checked with count 1 and ends the loop, so at
     * most two attempts run before the last exception is rethrown.
     */
    public byte[] sendWithRetry() throws Exception {
        Logger.logErrorTag(tag, url + "-----params:" + body);

        Exception lastException = null;
        int sendCount = 0;
        boolean shouldRetry = true;

        while (shouldRetry) {
            if (sendCount > 0) {
                Logger.logInfoTag(tag, "connect retry: " + sendCount);
            }

            HttpURLConnection conn = null;
            try {

                conn = openConnection(url);

                // 写入数据
                writeBody(conn);

                // 读取返回结果
                return readResponse(conn);

            } catch (Exception tr) {
                lastException = tr;
                shouldRetry = shouldRetry(lastException, sendCount);
                sendCount++;
            } finally {
                if (conn != null) {
                    // Runs after each attempt, including a successful one, whose body readResponse
                    // has already read in full.
                    conn.disconnect();
                }
            }
        }

        if (lastException != null) {
            throw lastException;
        } else {
            throw new Exception("未知错误");
        }
    }
}
