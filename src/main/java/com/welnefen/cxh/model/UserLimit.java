package com.welnefen.cxh.model;

/**
 * Limits of the signed-in user; held by ActionRouteManager and dropped on logout.
 */
public class UserLimit {
}
