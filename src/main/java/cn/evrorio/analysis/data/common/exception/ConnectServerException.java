package cn.evrorio.analysis.data.common.exception;

/**
 * The server answered with an HTTP status other than 200.
 */
public class ConnectServerException extends Exception {

    private final int code;

    public ConnectServerException(int code) {
        super("HTTP " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
