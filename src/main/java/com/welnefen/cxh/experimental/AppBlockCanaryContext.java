package com.welnefen.cxh.experimental;

/**
 * Settings for block detection in non-release builds; App only creates it.
 */
public class AppBlockCanaryContext {
}
