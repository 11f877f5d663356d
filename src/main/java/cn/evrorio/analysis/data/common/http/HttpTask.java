/*
 * Holds the settings of one POST request (target, body, callback, gzip and encryption flags,
 * ten-second timeouts, retry limit), builds the connection for it and decides which failures are
 * retried. Subclasses implement execute; run only calls it, so a task can be handed to a thread or
 * executor.
 */
package cn.evrorio.analysis.data.common.http;

import cn.evrorio.analysis.data.Config;
import cn.evrorio.analysis.data.common.exception.ConnectServerException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public abstract class HttpTask implements Runnable {

    /**
     * URL
     */
    public String url = null;

    /**
     * 请求内容
     */
    public String body;

    /**
     * 最大重试次数
     */
    private int maxRetries = 1;
    /**
     * 连接超时 单位毫秒 默认10s
     */
    private int connectTimeout = 10000;

    /**
     * 读取超时 单位毫秒 默认10s
     */
    private int readTimeout = 10000;

    /**
     * 是否开启GZIP
     */
    private boolean gzip = true;

    /**
     * 请求回调
     */
    public RequestCallback callback;

    /**
     * 是否需要加密
     */
    private boolean encrypted;

    public HttpTask(String url) {
        this.url = url;
    }

    public HttpTask(String url, String body, RequestCallback callback) {
        this.url = url;
        this.body = body;
        this.callback = callback;
    }

    public void setGzip(boolean isGzip) {
        this.gzip = isGzip;
    }

    /**
     * 是否需要重试
     */
    public boolean shouldRetry(Throwable tr, int retryCount) {
        // retryCount counts earlier failures; with the limit of 1 only the first failure can be
        // retried, and only if it is an Exception not of the three types below.
        if (retryCount >= getMaxRetries()) {
            return false;
        }
        // 对以下错误不进行重试
        if (tr instanceof MalformedURLException) {
            return false;
        }
        if (tr instanceof UnknownHostException) {
            return false;
        }
        if (tr instanceof ConnectServerException) {
            return false;
        }
        if (tr instanceof IOException) {
            return true;
        }

        return tr instanceof Exception;
    }

    public HttpURLConnection openConnection(String url) throws IOException {

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();

        // HTTPS connections use Config.sslSocketFactory when it is set; otherwise the platform
        // default stays in place.
        if (connection instanceof HttpsURLConnection) {
            SSLSocketFactory sslSocketFactory = Config.sslSocketFactory;
            if (sslSocketFactory != null) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
            }
        }

        connection.setDoInput(true);
        // Required so that writeBody can obtain the output stream.
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        connection.setRequestProperty("Content-type", "application/json");
        connection.setRequestProperty("Charset", "utf-8");

        // Content-Encoding announces the gzipped body that writeBody sends under the same flag,
        // and Accept-Encoding asks for a gzipped reply, which readResponse detects.
        if (gzip) {
            connection.setRequestProperty("Content-Encoding", "gzip");
            connection.setRequestProperty("Accept-Encoding", "gzip");
            connection.setRequestProperty("g", "gzip");
        }
        // Both timeouts are in milliseconds, 10000 by default.
        connection.setReadTimeout(readTimeout);
        connection.setConnectTimeout(connectTimeout);
        connection.setRequestProperty("Accept-Charset", "utf-8");
        connection.setRequestMethod("POST");
        return connection;
    }

    public void setEncrypted(boolean isEncrypted) {
        this.encrypted = isEncrypted;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public boolean isGzip() {
        return gzip;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public abstract void execute();

    /**
     * Runs the whole request synchronously on whichever thread calls run.
     */
    @Override
    public void run() {
        execute();
    }
}
