package com.welnefen.cxh.model;

/**
 * Payload of token.
 */
public class TokenInfo {
    private String token;

    public String getToken() {
        return token;
    }
}
