package com.welnefen.cxh.manager;

import com.welnefen.cxh.core.AppConfig2;

/**
 * App-wide logger bound as the AppConfig2 settings holder; nothing logs through it yet.
 */
public final class FileLogger implements AppConfig2 {
}
