package com.sellevan.leying.http.exception;

/**
 * 请求失败: 服务器返回的非 0 code 和 message, 或网络 / 解析错误 (code 为 ERROR).
 */
public class ApiException extends Exception {

    /**
     * Code of a request that got no usable envelope; the server's own codes are never negative.
     */
    public static final int ERROR = -1;

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
