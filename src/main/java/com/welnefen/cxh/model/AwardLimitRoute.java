package com.welnefen.cxh.model;

/**
 * Award limit of a route; held by ActionRouteManager and dropped on logout.
 */
public class AwardLimitRoute {
}
