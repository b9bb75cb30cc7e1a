/*
 * Copies the cropped pixels of a YUV 4:2:0 Image into one packed byte array, in either I420
 * (format 1) or NV21 (format 2) layout. The luma plane is copied first. Each chroma plane is then
 * written at its layout's offset and step, row by row, so the source planes' row padding and pixel
 * strides are skipped. A static scratch row buffer is kept between calls and reused while the luma
 * row stride stays the same.
 */
package com.core.glcore.camera;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;

import androidx.annotation.RequiresApi;

import java.nio.ByteBuffer;

public class ImageReaderUtils {
    //暂存数据
    private static byte[] rowBuffer;

    @RequiresApi(api = 19)
    public static byte[] toByteArray(Image image, int format, byte[] output) {
        // Per the message, 1 means I420 and 2 means NV21; any other value is rejected before the
        // image is read.
        if (format != 1 && format != 2) {
            throw new IllegalArgumentException("only support COLOR_FormatI420 and COLOR_FormatNV21");
        }

        if (!isSupportedFormat(image)) {
            throw new RuntimeException("can't convert Image to byte array, format " + image.getFormat());
        }
        Rect crop = image.getCropRect();
        int imageFormat = image.getFormat();
        int dataWidth = crop.width();
        int dataHeight = crop.height();
        Image.Plane[] planes = image.getPlanes();
        // Reused only when its length is exactly width*height*bitsPerPixel/8. For example, a
        // 640x480 YUV_420_888 crop at 12 bits per pixel needs 460800 bytes; otherwise a new array
        // is allocated and returned.
        if (output == null || output.length != dataWidth * dataHeight * ImageFormat.getBitsPerPixel(imageFormat) / 8) {
            output = new byte[dataWidth * dataHeight * ImageFormat.getBitsPerPixel(imageFormat) / 8];
        }
        if (rowBuffer == null || rowBuffer.length != planes[0].getRowStride()) {
            rowBuffer = new byte[planes[0].getRowStride()];
        }
        int channelOffset = 0;
        int outputStride = 1;
        for (int i = 0; i < planes.length; i++) {
            switch (i) {
                case 0:
                    channelOffset = 0;
                    outputStride = 1;
                    break;
                // I420 places the whole U plane right after luma. NV21 interleaves V then U after
                // luma, so U starts one byte later and both chroma planes step by 2.
                case 1:
                    if (format == 1) {
                        channelOffset = dataWidth * dataHeight;
                        outputStride = 1;
                    } else {
                        channelOffset = dataWidth * dataHeight + 1;
                        outputStride = 2;
                    }
                    break;
                case 2:
                    if (format == 1) {
                        // In I420, V follows U. For 640x480, luma is 307200 bytes and U takes
                        // 76800, so V starts at 384000.
                        channelOffset = (int) (dataWidth * dataHeight * 1.25);
                        outputStride = 1;
                    } else {
                        channelOffset = dataWidth * dataHeight;
                        outputStride = 2;
                    }
                    break;
            }
            ByteBuffer buffer = planes[i].getBuffer();
            int rowStride = planes[i].getRowStride();
            int pixelStride = planes[i].getPixelStride();
            // In 4:2:0 the chroma planes are half width and half height, so sizes and the crop
            // origin are halved for planes 1 and 2.
            int shift = (i == 0) ? 0 : 1;
            int w = dataWidth >> shift;
            int h = dataHeight >> shift;
            // Positions the buffer at this plane's sample for the crop's top-left corner.
            buffer.position(rowStride * (crop.top >> shift) + pixelStride * (crop.left >> shift));
            for (int row = 0; row < h; row++) {
                int length;
                // Fast path: source and destination are both tightly packed, so a whole row is
                // copied in one get.
                if (pixelStride == 1 && outputStride == 1) {
                    length = w;
                    buffer.get(output, channelOffset, length);
                    channelOffset += length;
                } else {
                    // Reads only up to the last needed sample. For example, w=320 with pixelStride
                    // 2 reads 639 bytes and keeps every second one.
                    length = (w - 1) * pixelStride + 1;
                    buffer.get(rowBuffer, 0, length);
                    for (int col = 0; col < w; col++) {
                        output[channelOffset] = rowBuffer[col * pixelStride];
                        channelOffset += outputStride;
                    }
                }
                // Skips the rest of the stride to reach the next row's start. This is not done
                // after the last row, since no further row is read.
                if (row < h - 1) {
                    // 跳到下一行的起始位置
                    buffer.position(buffer.position() + rowStride - length);
                }
            }
        }
        return output;
    }

    /**
     * Accepts YUV_420_888, NV21 and YV12; any other Image format makes toByteArray throw.
     */
    private static boolean isSupportedFormat(Image image) {
        int format = image.getFormat();
        return format == ImageFormat.YUV_420_888 || format == ImageFormat.NV21 || format == ImageFormat.YV12;
    }
}
