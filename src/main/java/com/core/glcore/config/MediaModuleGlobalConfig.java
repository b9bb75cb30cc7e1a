/*
 * Answers a feature check from a private flag mask of 3, in which bit 1 is set.
 */
package com.core.glcore.config;

/**
 * 音视频模块的全局配置
 */
public class MediaModuleGlobalConfig {

	private static int featureFlags = 1 | 1 << 1;

	public static boolean isFeatureEnabled() {
		return (featureFlags & (1 << 1)) == 1 << 1;
	}
}
