// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): a cache of played media.
package com.shuyu.gsyvideoplayer.cache;

public interface ICacheManager {
}
