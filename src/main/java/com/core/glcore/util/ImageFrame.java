/*
 * Holds an image's pixel bytes with its width and height; only the bytes can be replaced after
 * construction.
 */
package com.core.glcore.util;

/**
 * Pixel bytes of a decoded image with their size.
 */
public class ImageFrame {
    private byte[] imageByteData;
    private int width;
    private int height;

    /**
     * Leaves the bytes null and the size zero, and no setter can change the size later.
     */
    public ImageFrame() {
    }

    public ImageFrame(byte[] imageByteData, int width, int height) {
        this.imageByteData = imageByteData;
        this.width = width;
        this.height = height;
    }

    public byte[] getImageByteData() {
        return imageByteData;
    }

    public void setImageByteData(byte[] imageByteData) {
        this.imageByteData = imageByteData;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
