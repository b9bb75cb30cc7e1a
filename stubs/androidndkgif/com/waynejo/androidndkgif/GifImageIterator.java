// Stand-in for androidndkgif (com.waynejo.androidndkgif): the frames of a decoded GIF, one after the other.
package com.waynejo.androidndkgif;

import java.util.Iterator;
import java.util.List;

public class GifImageIterator implements Iterator<GifImage> {
    private final Iterator<GifImage> frames;

    GifImageIterator(List<GifImage> frames) {
        this.frames = frames.iterator();
    }

    @Override
    public boolean hasNext() {
        return frames.hasNext();
    }

    @Override
    public GifImage next() {
        return frames.next();
    }

    public void close() {
    }
}
