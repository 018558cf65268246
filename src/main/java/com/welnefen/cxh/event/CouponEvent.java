package com.welnefen.cxh.event;

/**
 * Asks ActionRouteManager to open the coupon center.
 */
public class CouponEvent {
}
