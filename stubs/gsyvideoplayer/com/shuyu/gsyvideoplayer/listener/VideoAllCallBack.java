// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): what an app hears of a player's steps; each gets the url and the title and player.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onStartPrepared(String url, Object... objects);

    void onPrepared(String url, Object... objects);

    void onClickStartIcon(String url, Object... objects);

    void onClickResume(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
