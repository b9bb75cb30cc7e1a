package com.galravan.beauty.module.sticker

/**
 * Where a gesture was detected, in frame coordinates.
 */
class DetectRect(val left: Float, val top: Float, val right: Float, val bottom: Float)
