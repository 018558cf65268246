package com.welnefen.cxh.model;

import java.util.List;

/**
 * Payload of rights.
 */
public class RightsData {
    private String title;
    private List<Banner> rights;

    public String getTitle() {
        return title;
    }

    public List<Banner> getRights() {
        return rights;
    }
}
