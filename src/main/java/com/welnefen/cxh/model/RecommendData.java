package com.welnefen.cxh.model;

/**
 * Payload of recommend/config.
 */
public class RecommendData {
    private String title;
    private String notes;

    public String getTitle() {
        return title;
    }

    public String getNotes() {
        return notes;
    }
}
