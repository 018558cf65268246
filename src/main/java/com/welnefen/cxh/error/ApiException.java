package com.welnefen.cxh.error;

/**
 * An error answer of the app API, or a local failure, with the message to show the user.
 */
public class ApiException extends RuntimeException {
    /**
     * Server code of the answer; "-1" when the request did not get an answer.
     */
    public final String code;

    public ApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(String message) {
        this("-1", message);
    }
}
