package com.ixlavia.androidbase.network;

/**
 * Where an ApiError came from.
 */
public enum ErrorType {
    /**
     * The server answered with an HTTP error; the code is the HTTP status.
     */
    SERVER,
    /**
     * The request failed on this side: -1112 timeout, -1113 no connection or unknown host,
     * -1111 anything else.
     */
    CLIENT,
    /**
     * The server answered, but its result says the request failed.
     */
    API,
    /**
     * An error code reported by a third-party SDK (the live player).
     */
    SDK
}
