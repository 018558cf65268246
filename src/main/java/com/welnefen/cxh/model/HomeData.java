package com.welnefen.cxh.model;

import java.util.List;

/**
 * Payload of home.
 */
public class HomeData {
    private List<Banner> banners;

    public List<Banner> getBanners() {
        return banners;
    }
}
