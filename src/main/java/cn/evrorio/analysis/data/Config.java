package cn.evrorio.analysis.data;

import javax.net.ssl.SSLSocketFactory;

/**
 * Settings of the analytics SDK.
 */
public class Config {

    /**
     * Server of the events and the dynamic configuration.
     */
    public static String baseUrl = "http://analytics.example";

    /**
     * Server of the A/B test experiments and of the error logs.
     */
    public static String abTestBaseUrl = "http://analytics.example";

    /**
     * Socket factory for https servers; null uses the system's.
     */
    public static SSLSocketFactory sslSocketFactory;

    /**
     * When true, the SDK writes its log to logcat.
     */
    public static boolean debugMode = false;
}
