/*
 * Rearranges the interleaved chroma that follows a frame's luma plane to suit a codec's input
 * layout. Semi-planar mode optionally swaps each chroma byte pair in place, and planar mode splits
 * the pairs into two planes. The returned array is either src, possibly modified, or an internal
 * buffer that the next call overwrites.
 */
package com.talvetra.medialog.hw;

import android.media.MediaCodecInfo;

public class NV21Convertor {
	
	private byte[] buffer;
	private boolean swapUV = false;
	private int width, height, sourceWidth, sourceHeight, frameSize, padding;
	private boolean planar;
	
	public byte[] convert(byte[] src) {
		
		// Output size is width*height*3/2 plus padding, so 4x2 gives 12 bytes; the buffer is
		// reallocated only when that size changes.
		if (buffer == null || buffer.length != width * 3 * height / 2 + padding)
			buffer = new byte[width * 3 * height / 2 + padding];
		
		if (!planar && width == sourceWidth && height == sourceHeight) {
			
			if (!swapUV) {
				// If no resize has to be made and it is interlaced, swap just the color bytes
				int i;
				// Swaps each chroma pair inside src, using buffer[0] as scratch; for 4x2 the pairs
				// at 8-9 and 10-11 are exchanged.
				for (i = frameSize; i < frameSize+frameSize/2; i += 2) {
					buffer[0] = src[i+1];
					src[i+1] = src[i];
					src[i] = buffer[0];
				}
			}
			
			// Padding becomes a gap between the luma and the chroma in the output.
			if (padding > 0) {
				System.arraycopy(src, 0, buffer, 0, frameSize);
				System.arraycopy(src, frameSize, buffer, frameSize+padding, frameSize / 2);
				src = buffer;
			}
			
			return src;
		} else if (planar && width == sourceWidth && height == sourceHeight) {
			if (!swapUV) {
				// De-planarization with swap byte order.
				int i;
				// Odd chroma bytes fill the first plane and even bytes the second, so for 4x2 the
				// buffer gets src[9], src[11], src[8], src[10].
				for (i = 0; i < frameSize/4; i ++) {
					buffer[i] = src[frameSize + i*2 + 1];
					buffer[frameSize/4 + i] = src[frameSize + i*2];
				}
			} else {
				// Directly copybytes.
				int i;
				for (i = 0; i < frameSize/4; i ++) {
					buffer[i] = src[frameSize + i*2];
					buffer[frameSize/4 + i] = src[frameSize + i*2 + 1];
				}
			}
			
			if (padding == 0) {
				System.arraycopy(buffer, 0, src, frameSize, frameSize / 2);
			} else {
				// Move the chroma out of the way before the luma overwrites it.
				System.arraycopy(buffer, 0, buffer, frameSize+padding, frameSize / 2);
				System.arraycopy(src, 0, buffer, 0, frameSize);
				
				src = buffer;
			}
			
			return src;
		}
		
		// A size changed through setWidth or setHeight after setSize reaches here, and src is
		// returned unconverted.
		return src;
	}

	public boolean isSwapUV() {
		return swapUV;
	}

	public void setSwapUV(boolean swapUV) {
		this.swapUV = swapUV;
	}

	/**
	 * Only the four semi-planar constants select interleaved mode; the planar constants and any
	 * unknown format select planar.
	 */
	public void setColorFormat(int colorFormat) {
		
		switch (colorFormat) {
		case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar:
			setPlanar(false);
			break;
			
		case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar:
			setPlanar(false);
			break;

		case MediaCodecInfo.CodecCapabilities.COLOR_TI_FormatYUV420PackedSemiPlanar:
			setPlanar(false);
			break;

		case MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar:
			setPlanar(false);
			break;

		case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar: 
		case MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar:
			setPlanar(true);
			break;
			
		default:
			setPlanar(true);
			break;
		}
	}
	
	public void setPlanar(boolean planar) {
		this.planar = planar;
	}
	
	/**
	 * Takes height first, resets width and height to the source size, and recomputes the luma
	 * size.
	 */
	public void setSize(int h, int w) {
		sourceWidth = width = w;
		sourceHeight = height = h;
		frameSize = width * height;
	}
	
	public void setWidth(int w) {
		width = w;
	}
	
	public void setHeight(int h) {
		height = h;
	}

	public boolean isPlanar() {
		return planar;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getPadding() {
		return padding;
	}

	public void setPadding(int padding) {
		this.padding = padding;
	}
}
