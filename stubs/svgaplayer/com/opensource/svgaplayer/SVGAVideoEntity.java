// Stand-in for SVGAPlayer (com.opensource.svgaplayer): a parsed animation; this player parses none, so an entity holds only a size.
package com.opensource.svgaplayer;

import com.opensource.svgaplayer.utils.SVGARect;

public class SVGAVideoEntity {
    private final SVGARect videoSize;

    public SVGAVideoEntity(double width, double height) {
        this.videoSize = new SVGARect(0, 0, width, height);
    }

    public SVGARect getVideoSize() {
        return videoSize;
    }
}
