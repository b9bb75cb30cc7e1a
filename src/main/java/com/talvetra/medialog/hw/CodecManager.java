/*
 * Lists the device's decoders or encoders for one MIME type, keeping for each codec only the color
 * formats also found in compatibleColorFormats. Each direction caches the result for the last MIME
 * type asked, so alternating between two types rebuilds the list every time. Both methods are
 * static synchronized and share the class lock. Each returns the cached array itself, so callers
 * that hit the cache share one array.
 */
package com.talvetra.medialog.hw;

import android.annotation.SuppressLint;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressLint("InlinedApi")
public class CodecManager {
	
	/**
	 * Formats that a codec's advertised color formats are filtered against; order here doesn't
	 * matter because matches are gathered in a HashSet.
	 */
	public static final int[] compatibleColorFormats = {
		MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
		MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedSemiPlanar,
		MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
		MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420PackedPlanar,
		MediaCodecInfo.CodecCapabilities.COLOR_TI_FormatYUV420PackedSemiPlanar,
		MediaCodecInfo.CodecCapabilities.COLOR_QCOM_FormatYUV420SemiPlanar,
	};
	
	/**
	 * A codec name with its compatible formats, which may be empty when none of its formats are in
	 * the list.
	 */
	static class Codec {
		public String name;
		public Integer[] colorFormats;
		public Codec(String name, Integer[] colorFormats) {
			this.name = name;
			this.colorFormats = colorFormats;
		}
	}
	
	private static Codec[] decoderCache = null;
	private static Codec[] encoderCache = null;
	private static String decoderMimeType = null;
	private static String encoderMimeType = null;

	@SuppressLint("NewApi")
    public static synchronized Codec[] getDecoders(String mimeType) {
		// TextUtils.equals treats two nulls as equal, so a null MIME type can also be served from
		// the cache.
		if(decoderCache != null && TextUtils.equals(mimeType, decoderMimeType))
			return decoderCache;

        List<Codec> tmpList = new ArrayList<Codec>(); 
        // Codecs are scanned from the last index down, so the result comes out in reverse
        // MediaCodecList order.
        for(int j = MediaCodecList.getCodecCount() - 1; j >= 0; j--) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(j);
            if(codecInfo.isEncoder())
                continue; // skip encoders
            String[] types = codecInfo.getSupportedTypes();
            for(int i = 0; i < types.length; i++) {
                if(types[i].equalsIgnoreCase(mimeType)) {
                	try {
                		MediaCodecInfo.CodecCapabilities caps = codecInfo.getCapabilitiesForType(mimeType);
                		Set<Integer> formats = new HashSet<Integer>();
                		// Keeps only formats present in both lists; duplicates collapse in the
                		// set, whose iteration order decides the array order.
                		for (int cf: caps.colorFormats) {
                			for(int cf2: compatibleColorFormats) {
                				if (cf == cf2) {
                					formats.add(cf);
                				}
                			}
                		}
                		tmpList.add(new Codec(codecInfo.getName(), 
                				formats.toArray(new Integer[formats.size()])));
                	}catch(Exception e) {
                		// A codec whose capabilities can't be read is logged and left out rather
                		// than ending the scan.
                		Log.wtf("CodecManager", e);
                	}
                }
            }
        }
        decoderMimeType = mimeType;
        decoderCache = tmpList.toArray(new Codec[tmpList.size()]);
		
		// Move the software H.264 decoder to the front
		for (int i = 0; i < decoderCache.length; i ++) {
			// Swapping with slot 0 puts the decoder named omx.google.h264.decoder first, so [A, B,
			// G] becomes [G, B, A]. This also reorders the shared cached array.
			if (decoderCache[i].name.equalsIgnoreCase("omx.google.h264.decoder")) {
				Codec t = decoderCache[0];
				decoderCache[0] = decoderCache[i];
				decoderCache[i] = t;
			}
		}

        return decoderCache;
    }

    @SuppressLint("NewApi")
    public static synchronized Codec[] getEncoders(String mimeType) {
		if(encoderCache != null && TextUtils.equals(mimeType, encoderMimeType))
			return encoderCache;

		List<Codec> tmpList = new ArrayList<Codec>(); 
		for(int j = MediaCodecList.getCodecCount() - 1; j >= 0; j--) {
			MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(j);
			if(!codecInfo.isEncoder())
				continue;
			
            String[] types = codecInfo.getSupportedTypes();
            for(int i = 0; i < types.length; i++) {
                if(types[i].equalsIgnoreCase(mimeType)) {
                	try {
                		MediaCodecInfo.CodecCapabilities caps = codecInfo.getCapabilitiesForType(mimeType);
                		Set<Integer> formats = new HashSet<Integer>();
                		for (int cf: caps.colorFormats) {
                			for(int cf2: compatibleColorFormats) {
                				if (cf == cf2) {
                					formats.add(cf);
                				}
                			}
                		}
                		tmpList.add(new Codec(codecInfo.getName(), 
                				formats.toArray(new Integer[formats.size()])));
                	}catch(Exception e) {
                		Log.wtf("CodecManager", e);
                	}
                }
            }
        }
        encoderMimeType = mimeType;
        // Encoders are not reordered; they are cached and returned in reverse MediaCodecList
        // order.
        return encoderCache = tmpList.toArray(new Codec[tmpList.size()]);
    }
}
