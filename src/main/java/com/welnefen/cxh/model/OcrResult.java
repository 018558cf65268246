package com.welnefen.cxh.model;

/**
 * Payload of ocr/idcard/create and ocr/face/create: the order the upload belongs to.
 */
public class OcrResult {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
