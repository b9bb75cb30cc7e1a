package com.jaldavia.room.audio.talk.factory.image;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Wrapper class for the nine patch chunks of a NinePatch bitmap.
 */
public class NinePatchChunk {

    public final Rect padding = new Rect();
    public int[] xDivs;
    public int[] yDivs;
    public int[] colors;

    /**
     * Divisions come in start and end pairs, so the count must be even and non-zero; 2 means one
     * stretchable band.
     */
    private static void validateDivCount(int count) {
        if (count == 0 || (count & 0x1) != 0) {
            throw new RuntimeException("invalid nine-patch: " + count);
        }
    }

    public static NinePatchChunk fromBytes(byte[] chunk) {
        // Native byte order, matching the in-memory layout of the chunk returned by
        // getNinePatchChunk.
        ByteBuffer buffer = ByteBuffer.wrap(chunk).order(
                ByteOrder.nativeOrder());

        if (buffer.get() == 0) {
            return null;
        }

        NinePatchChunk chunkObject = new NinePatchChunk();

        // read the lengths of the x divisions, y divisions and colors
        chunkObject.xDivs = new int[buffer.get()];
        // Counts are single signed bytes; a value above 127 reads as negative and the array
        // allocation throws.
        chunkObject.yDivs = new int[buffer.get()];
        chunkObject.colors = new int[buffer.get()];

        validateDivCount(chunkObject.xDivs.length);
        validateDivCount(chunkObject.yDivs.length);

        // skip
        buffer.getInt();
        // These two ints are not used, but must be consumed to reach the padding.
        buffer.getInt();

        // read padding
        chunkObject.padding.left = buffer.getInt();
        chunkObject.padding.right = buffer.getInt();
        chunkObject.padding.top = buffer.getInt();
        chunkObject.padding.bottom = buffer.getInt();

        // skip 4 bytes
        buffer.getInt();

        // read the horizontal (x) divisions
        readInts(chunkObject.xDivs, buffer);

        // read the vertical (y) divisions
        readInts(chunkObject.yDivs, buffer);

        // read the colors
        readInts(chunkObject.colors, buffer);

        return chunkObject;
    }

    /**
     * Reads ints.length values in order; a short chunk throws BufferUnderflowException.
     */
    private static void readInts(int[] ints, ByteBuffer byteBuffer) {
        for (int i = 0, count = ints.length; i < count; i++) {
            ints[i] = byteBuffer.getInt();
        }
    }
}
