/*
 * Computes source and destination warp key points for one face. findWarpPoint fills the shared
 * params from the face and cvInfo, zeroes two levels, asks the FaceDetector singleton to fill
 * info, and copies its point arrays into warpPoint. params and info are created once and reused,
 * so each call overwrites the previous face's values.
 */
package com.talvetra.doki.filter.warp

import com.core.glcore.cv.FaceDetector
import com.talvetra.doki.media.entity.FaceParameter
import com.momocv.beauty.BeautyWarpInfo
import com.momocv.beauty.BeautyWarpParams

class DokiFaceWarpFilter : BaseDokiFaceWarpFilter() {

    val params: BeautyWarpParams by lazy { BeautyWarpParams() }
    val info: BeautyWarpInfo by lazy { BeautyWarpInfo() }

    override fun getWarpMode(): Int {
        return BaseDokiFaceWarpFilter.defaultWarpMode
    }

    override fun findWarpPoint(faceParameter: FaceParameter): WarpPoint {
        buildParams(faceParameter)
        // The group was just set in buildParams to a one-element array, so this loop touches one
        // entry; brow thickness and eye size are always passed as zero, whatever the face
        // requested.
        val size = params.warp_level_group_.size
        for (i in 0 until size) {
            params.warp_level_group_[i].brows_thickness_ = 0F
            params.warp_level_group_[i].eye_size_ = 0F
        }

        // On failure, warpPoint is returned unchanged, holding whatever points it already had.
        if (FaceDetector.getInstance().computeWarpKeyPoints(params, info)) {
            warpPoint.srcPoints = info.src_warp_points_
            warpPoint.dstPoint = info.dst_warp_points_
        }

        return warpPoint
    }

    override fun shouldWarp() = !faceParameters.isNullOrEmpty() && !isWarpEnabled

    private fun buildParams(faceParameter: FaceParameter): BeautyWarpParams {
        // Every cvInfo read uses !!, so calling this before cvInfo is set throws
        // NullPointerException.
        params.image_width_ = cvInfo!!.trackingMode
        params.image_height_ = cvInfo!!.detectMode
        params.is_stable_ = false
        params.multifaces_switch_ = true
        params.fliped_show_ = cvInfo!!.enabled

        params.warp_type_ = 10

        params.restore_degree_ = cvInfo!!.restoreDegree
        params.rotate_degree_ = cvInfo!!.rotateDegree

        params.face_warp_gradual_switch_ = true
        faceParameter.xCameraWarpLevelParams.clone().let {
            params.warp_level_group_ = arrayOf(it)
        }
        faceParameter.faceWarpLandMark104.let {
            params.landmarks104_ = arrayOf(it)
        }
        faceParameter.eulerAngles.let {
            params.euler_angle_ = arrayOf(it)
        }
        return params
    }

}
