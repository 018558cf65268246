package com.welnefen.cxh.model;

/**
 * Cached per-user data kept in the user cache store; cleared with the account data.
 */
public class UserCache {
}
