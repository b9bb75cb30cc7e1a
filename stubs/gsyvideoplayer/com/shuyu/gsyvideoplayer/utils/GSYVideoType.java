// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): how video is fitted into the view (0 default, 4 fills it cropping).
package com.shuyu.gsyvideoplayer.utils;

public final class GSYVideoType {
    private static int showType;

    private GSYVideoType() {
    }

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getShowType() {
        return showType;
    }
}
