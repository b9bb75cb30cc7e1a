package com.galravan.beauty.module.beauty

/**
 * One-key beauty presets; AUTOBEAUTY_NULL turns the preset off.
 */
enum class AutoBeautyType {
    AUTOBEAUTY_NULL,
    AUTOBEAUTY_NATURAL,
    AUTOBEAUTY_CUTE,
    AUTOBEAUTY_GODDESS,
    AUTOBEAUTY_PUREWHITE
}
