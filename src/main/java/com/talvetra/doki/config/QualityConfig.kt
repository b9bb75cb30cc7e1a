/*
 * Supplies constant quality scales through getters: preview 0, while encode and bitrate are both
 * 1.
 */
package com.talvetra.doki.config

class QualityConfig:IQualityConfig {
  override val previewScale: Float
    get() = 0f
  override val encodeScale: Float
    get() = 1f
  override val bitrateScale: Float
    get() = 1f

}
