package com.talvetra.doki.media.entity

import com.momocv.beauty.XCameraWarpLevelParams

/**
 * The warp strengths of one face, with the skin and eye strengths that are drawn by doki's own
 * filters rather than by the warp.
 */
class FaceBeautyParams : XCameraWarpLevelParams() {
    var skin_smooth = 0f
    var skin_whitening = 0f
    var teeth_whiten = 0f
    var eyeHeight = 0f
    var eyeSparkle = 0f
    var eyesAreaAmount = 0f
    var eye_lids = 0f
    var faceIllumination = 0f
    var nasolabialFoldsAmount = 0f

    /** A copy with every strength, the doki ones included. */
    fun clone_2(): FaceBeautyParams = clone() as FaceBeautyParams
}
