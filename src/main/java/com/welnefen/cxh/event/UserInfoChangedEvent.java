package com.welnefen.cxh.event;

/**
 * Posted after the cached user info was replaced and saved.
 */
public class UserInfoChangedEvent {
}
