/*
 * Groups empty nested classes under an outer class that cannot be instantiated, because its only
 * constructor is private.
 */
package com.core.glcore.config;

public class MRConfig {

	public static class EncoderGopMode {
	}

	public static class FilterMode {
	}

	public static class FrameRateRenderMode {
	}

	public static class DirectionMode {
	}

	public static class RenderingMode {
	}

	public static class VideoResolution {
	}

	private MRConfig() {
	}
}
