/*
 * Default makeup config holding one MakeUp instance, built at construction and kept for the
 * object's lifetime.
 */
package com.talvetra.doki.config

import com.talvetra.doki.media.entity.MakeUp

class MakeupConfig:IMakeupConfig {
  override val makeUp: MakeUp = MakeUp()

}
