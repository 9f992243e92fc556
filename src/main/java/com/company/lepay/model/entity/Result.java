package com.company.lepay.model.entity;

import retrofit2.Response;

/**
 * 接口返回结果：{"code": int, "description": "...", "detail": ...}。code 为 0 表示成功。
 */
public class Result<T> {

    private int code;
    private String description;
    private T detail;

    /**
     * Only 0 means success. Every other code, negatives included, is a failure.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public T getDetail() {
        return detail;
    }

    /**
     * A failed Result: the server's description is the message.
     */
    public static Error buildError(String description) {
        return new Error(description);
    }

    /**
     * A non-2xx HTTP reply.
     */
    public static <T> Error buildError(Response<T> response) {
        // Only the HTTP status is shown, and the body is not read. For example, status 500 gives
        // "服务器错误(500)".
        return new Error("服务器错误(" + response.code() + ")");
    }

    /**
     * No reply at all (no network, timeout, unreadable body).
     */
    public static Error buildError(Throwable t) {
        // t is ignored: every failure gets the same message. Log t before calling if the cause
        // matters.
        return new Error("网络开小差～");
    }

    /**
     * 错误信息，toString() 返回同一条信息
     */
    public static class Error {

        private final String errorMessage;

        public Error(String errorMessage) {
            // A reply without a description gives an empty message, never null.
            this.errorMessage = errorMessage == null ? "" : errorMessage;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        @Override
        public String toString() {
            return errorMessage;
        }
    }
}
