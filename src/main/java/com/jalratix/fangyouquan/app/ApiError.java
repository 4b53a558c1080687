package com.jalratix.fangyouquan.app;

/**
 * A server answer the older screens treat as an error: its RtnCode and RtnMsg.
 */
public class ApiError extends RuntimeException {
    private final int code;

    public ApiError(int code) {
        this(code, null);
    }

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
