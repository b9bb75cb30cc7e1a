// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): what the player manager tells the view playing.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {
    void onPrepared();

    void onCompletion();

    void onError(int what, int extra);

    void onInfo(int what, int extra);
}
