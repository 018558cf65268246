package com.welnefen.cxh.core;

/**
 * Device description shared through DeviceInfoHolder; nothing reads fields from it yet.
 */
public class DeviceInfo {
}
