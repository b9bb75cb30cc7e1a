// Stand-in for GSYVideoPlayer's ExoPlayer module (tv.danmaku.ijk.media.exo2): the ExoPlayer media cache, which this stand-in does not fill.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;

public class ExoPlayerCacheManager implements ICacheManager {
}
