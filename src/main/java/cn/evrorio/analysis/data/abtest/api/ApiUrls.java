package cn.evrorio.analysis.data.abtest.api;

import cn.evrorio.analysis.data.Config;

/**
 * AB测试 api
 *
 */
public interface ApiUrls {
    /**
     * 获取实验
     */
    String getExperimentUrl = Config.abTestBaseUrl + "/abtest-api/api/getexperiment";
    /**
     * 发送日志
     */
    String sendLogUrl = Config.abTestBaseUrl + "/abtest-api/api/sendlog";
    /**
     * 发送错误日志
     */
    String sendErrorLogUrl = Config.abTestBaseUrl + "/abtest-api/api/senderrorlog";
    /**
     * 获取动态配置
     */
    String sdkDownConfigUrl = Config.baseUrl + "/sdkDownConfig";
    /**
     * 发送event
     */
    String sendEventsUrl = Config.baseUrl + "/sendEvents";
}
