package com.welnefen.cxh.experimental;

/**
 * Debug tool injector for non-release builds; App only creates it.
 */
public class AppInjector {
}
