package com.welnefen.cxh.model;

/**
 * Envelope of every app API answer: code "0" means success, data is the payload.
 */
public class Response<T> {
    private String code;
    private String message;
    private T data;

    public boolean isSuccess() {
        return "0".equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
