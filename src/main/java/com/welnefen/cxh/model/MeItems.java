package com.welnefen.cxh.model;

import java.util.List;

/**
 * Payload of me/items.
 */
public class MeItems {
    private List<Banner> items;

    public List<Banner> getItems() {
        return items;
    }
}
