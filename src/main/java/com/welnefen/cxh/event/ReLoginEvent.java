package com.welnefen.cxh.event;

/**
 * Posted when the server no longer accepts the token (HTTP 401).
 */
public class ReLoginEvent {
}
