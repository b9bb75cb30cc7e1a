// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): turns the screen with the device for a player; this stand-in follows no sensor.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

public class OrientationUtils {

    public OrientationUtils(Activity activity, GSYVideoView player) {
    }

    public void releaseListener() {
    }
}
