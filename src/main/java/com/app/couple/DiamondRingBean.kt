package com.app.couple

/**
 * A diamond ring of the couple screens: its picture.
 */
data class DiamondRingBean(val imageUrl: String? = null)
