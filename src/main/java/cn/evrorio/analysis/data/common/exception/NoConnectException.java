package cn.evrorio.analysis.data.common.exception;

/**
 * No network is available for the request.
 */
public class NoConnectException extends Exception {
}
