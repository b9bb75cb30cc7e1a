package com.base.core.home;

import java.io.Serializable;

/**
 * A banner of the home screen: its picture.
 */
public class BannerInfo implements Serializable {
    private String bannerPic;

    public String getBannerPic() {
        return bannerPic;
    }

    public void setBannerPic(String bannerPic) {
        this.bannerPic = bannerPic;
    }
}
