// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): a playback back end.
package com.shuyu.gsyvideoplayer.player;

public interface IPlayerManager {
}
