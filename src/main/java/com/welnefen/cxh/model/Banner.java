package com.welnefen.cxh.model;

import com.google.gson.annotations.SerializedName;

/**
 * An entry shown on home, me, recommend and rights screens. native banners open an in-app screen
 * chosen by title, the others open their link.
 */
public class Banner {
    private String title;
    private String link;
    private String image;
    private boolean login;
    @SerializedName("native")
    private boolean nativeBanner;
    private boolean ocrUpdate;
    private boolean credit;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getImage() {
        return image;
    }

    public boolean isLogin() {
        return login;
    }

    public boolean isNative() {
        return nativeBanner;
    }

    public boolean isOcrUpdate() {
        return ocrUpdate;
    }

    public boolean isCredit() {
        return credit;
    }
}
