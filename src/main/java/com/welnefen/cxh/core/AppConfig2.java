package com.welnefen.cxh.core;

/**
 * Settings holder handed to ActionRouteManager and some presenters; no members are read from it.
 */
public interface AppConfig2 {
}
