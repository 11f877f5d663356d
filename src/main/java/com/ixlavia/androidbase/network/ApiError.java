/*
 * Immutable error value filled through its nested Builder, whose setters return the builder for
 * chaining; build copies code, message and type into a new ApiError. Fields never set keep 0 or
 * null.
 */
package com.ixlavia.androidbase.network;

/**
 *api错误
 */

public class ApiError {
    private final int code;
    private final String message;
    private final ErrorType type;

    public ApiError(Builder builder) {
        this.code = builder.code;
        this.message =  builder.message;
        this.type = builder.type;
    }

    public static class Builder {
        private int code;
        private String message;
        private ErrorType type;

        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setType(ErrorType type) {
            this.type = type;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ApiError build() {
            return new ApiError(this);
        }
    }

    public int getCode() {
        return code;
    }
}
