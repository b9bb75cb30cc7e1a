package com.jaldavia.mobile.utils.keyboard

/**
 * The soft keyboard of a room screen was shown (true) or hidden (false).
 */
class KeyboardVisibleEvent(val visible: Boolean)
