/*
 * Contract exposing the makeup settings as a single MakeUp object.
 */
package com.talvetra.doki.config

import com.talvetra.doki.media.entity.MakeUp

/**
 * Description : 美妆配置数据
 */
interface IMakeupConfig {
  val makeUp:MakeUp
}
