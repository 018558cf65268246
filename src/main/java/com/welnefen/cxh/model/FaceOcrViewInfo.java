package com.welnefen.cxh.model;

/**
 * Payload of faceocr/info: texts for the identity verification screen.
 */
public class FaceOcrViewInfo {
    private String title;
    private String tips;

    public String getTitle() {
        return title;
    }

    public String getTips() {
        return tips;
    }
}
