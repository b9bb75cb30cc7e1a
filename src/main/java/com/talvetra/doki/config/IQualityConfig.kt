/*
 * Contract exposing three Float scale values: previewScale, encodeScale and bitrateScale.
 */
package com.talvetra.doki.config

/**
 * Description : 相机质量配置
 */
interface IQualityConfig {
  val previewScale:Float
  val encodeScale:Float
  val bitrateScale:Float
}
