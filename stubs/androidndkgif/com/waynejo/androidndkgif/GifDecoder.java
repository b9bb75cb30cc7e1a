// Stand-in for androidndkgif (com.waynejo.androidndkgif): without the native decoder, a GIF is read as its first frame only (BitmapFactory).
package com.waynejo.androidndkgif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

public class GifDecoder {

    /** The delay given to the single frame read. */
    private static final int FRAME_DELAY_MS = 100;

    /** null when the file can't be read as an image. */
    public GifImageIterator loadUsingIterator(String filePath) {
        Bitmap first = BitmapFactory.decodeFile(filePath);
        if (first == null) {
            return null;
        }
        List<GifImage> frames = new ArrayList<>();
        frames.add(new GifImage(first, FRAME_DELAY_MS));
        return new GifImageIterator(frames);
    }
}
