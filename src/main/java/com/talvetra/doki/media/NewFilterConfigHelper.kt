/*
 * Caches FaceParameter objects by face tracking id and fills a reused BeautyWarpParams from
 * per-frame computer-vision info, handling only the first face of a frame. update is the entry
 * point: when there is no face or the face count changed it clears the cache, and on a change it
 * rebuilds the first face's parameter from scratch. It then always calls updateWarpParams, which
 * refreshes that parameter with fresh landmarks plus the warp levels and makeup from the configs,
 * and copies values into warpParams.
 */
package com.talvetra.doki.media

import com.core.glcore.cv.MMCVInfo
import com.talvetra.doki.config.IFaceWarpConfig
import com.talvetra.doki.config.IMakeupConfig
import com.talvetra.doki.media.entity.FaceParameter
import com.momocv.beauty.BeautyWarpParams
import java.util.concurrent.ConcurrentHashMap

class NewFilterConfigHelper {

    /**
     * Holds the face count seen by the last update; 0 means nothing is cached and forces a rebuild
     * on the next frame with faces.
     */
    private var lastFrameId = 0

    private val warpParams: BeautyWarpParams = BeautyWarpParams()
    private var faceParameters: ConcurrentHashMap<Int, FaceParameter> = ConcurrentHashMap<Int, FaceParameter>()

    /**
     * A new FaceParameter replaces the entries of faceParameters, so it is kept across calls.
     */
    private fun getOrCreateParameter(trackingId: Int): FaceParameter {
        val parameter: FaceParameter? = faceParameters[trackingId]
        // On a miss the whole map is cleared first, so asking for id 5 while the map holds id 3
        // leaves only id 5.
        return parameter ?: FaceParameter().also { faceParameters.clear(); faceParameters[trackingId] = it }
    }

    private fun buildFaceParameters(cvInfo: MMCVInfo) {
        val faces = cvInfo.videoInfo.facesinfo_
        val face = faces?.getOrNull(0) ?: return // 初次识别到人脸时不一定能获取到 facesinfo
        val parameter: FaceParameter = FaceParameter().apply {
            faceID = face.tracking_id_
            landMark104 = face.landmarks_104_
            landMark137 = face.landmarks_137_
            eulerAngles = face.euler_angles_
            // True for 90 and 270, false for 0 and 180: 270 % 90 is 0 and 270 % 180 is 90. When
            // true, width and height are swapped, the same choice updateWarpParams makes for its
            // coordinates.
            val isRotated90 = cvInfo.rotateDegree % 90 == 0 && cvInfo.rotateDegree % 180 != 0
            previewWidth = if (isRotated90) cvInfo.detectMode else cvInfo.trackingMode
            previewHeight = if (isRotated90) cvInfo.trackingMode else cvInfo.detectMode
            // 转换为GL坐标系顶点表述
            pointVertexCoord104 =
                FaceTriangulation.toClipSpace(
                    landMark104!!,
                    previewWidth,
                    previewHeight,
                    pointVertexCoord104
                )
            if (landMark137 != null) {
                pointVertexCoord137 = FaceTriangulation.toClipSpace(
                    landMark137!!,
                    previewWidth,
                    previewHeight,
                    pointVertexCoord137
                )
                // 归一化坐标值
                pointLandMark137 = FaceTriangulation.normalizeLandmarks(
                    landMark137!!,
                    previewWidth,
                    previewHeight,
                    pointLandMark137
                )
            }
            //归一化坐标值
            pointLandMark104 = FaceTriangulation.normalizeLandmarks(
                landMark104!!,
                previewWidth,
                previewHeight,
                pointLandMark104
            )
        }
        faceParameters[face.tracking_id_] = parameter
    }

    private fun updateWarpParams(cvInfo: MMCVInfo, cFaceWarpParams: IFaceWarpConfig, cFaceMakeup: IMakeupConfig) {
        if (cvInfo.videoInfo == null || cvInfo.getFaceCount() == 0 || cvInfo.videoInfo.facesinfo_ == null || cvInfo.videoInfo.facesinfo_.isEmpty()) {
            return
        }
        val face = cvInfo.videoInfo.facesinfo_[0]
        // These start equal to the image size written into warpParams and are swapped only for the
        // landmark conversions.
        var coordWidth = cvInfo.trackingMode
        var coordHeight = cvInfo.detectMode
        warpParams.apply {
            image_width_ = coordWidth
            image_height_ = coordHeight
            is_stable_ = false
            multifaces_switch_ = true
            fliped_show_ = cvInfo.enabled
            warp_type_ = 10
            restore_degree_ = cvInfo.restoreDegree
            rotate_degree_ = cvInfo.rotateDegree
            face_warp_gradual_switch_ = true
            warp_level_group_ = arrayOfNulls(1)
            landmarks104_ = arrayOfNulls(1)
            euler_angle_ = arrayOfNulls<FloatArray>(1)
            val isRotated90 = cvInfo.rotateDegree % 90 == 0 && cvInfo.rotateDegree % 180 != 0
            if (isRotated90) {
                // 只交换坐标转换所用的宽高，美型参数中的图像宽高不变
                val temp = coordHeight
                coordHeight = coordWidth
                coordWidth = temp
            }
            // 获取手动调整的人脸美型参数
            val parameter: FaceParameter = getOrCreateParameter(face.tracking_id_).apply {
                xCameraWarpLevelParams = cFaceWarpParams.params
                makeUp = cFaceMakeup.makeUp
                landMark104 = face.landmarks_104_
                landMark137 = face.landmarks_137_
                landMark222 = face.landmarks_222_
                eulerAngles = face.euler_angles_
                faceBoundArray = face.face_rect_
                pointVertexCoord104 =
                    FaceTriangulation.toClipSpace(
                        landMark104!!,
                        coordWidth,
                        coordHeight,
                        pointVertexCoord104
                    )
                if (landMark137 != null) {
                    pointVertexCoord137 = FaceTriangulation.toClipSpace(
                        landMark137!!,
                        coordWidth,
                        coordHeight,
                        pointVertexCoord137
                    )
                    pointLandMark137 = FaceTriangulation.normalizeLandmarks(
                        landMark137!!,
                        coordWidth,
                        coordHeight,
                        pointLandMark137
                    )
                }
                if (landMark222 != null) {
                    // Converts the 222 points in one call; index 0 of the result becomes the
                    // clip-space coordinates and index 1 the normalized ones.
                    val coords: Array<FloatArray?> = FaceTriangulation.toClipSpacePair(
                        landMark222!!,
                        coordWidth,
                        coordHeight,
                        arrayOf(pointVertexCoord222, pointVertexCoord222Normalized)
                    )
                    pointVertexCoord222 = coords[0]
                    pointVertexCoord222Normalized = coords[1]
                }
                //归一化坐标值
                pointLandMark104 = FaceTriangulation.normalizeLandmarks(
                    landMark104!!,
                    coordWidth,
                    coordHeight,
                    pointLandMark104
                )
                faceWarpLandMark104 = FaceTriangulation.warpLandmarks(
                    face.landmarks_104_, faceWarpLandMark104
                )
            }
            landmarks104_[0] = parameter.faceWarpLandMark104
            euler_angle_[0] = face.euler_angles_
            // eye_size_ is then forced to 0 on the object placed in the group, whatever the
            // configured level held.
            warp_level_group_[0] = parameter.xCameraWarpLevelParams.clone_2()
            warp_level_group_[0].eye_size_ = 0f
        }
    }

    /**
     * Returns the map's live values view, so a later clear or reset also empties a collection
     * already handed out.
     */
    fun getFaceParameters(): MutableCollection<FaceParameter> {
        return faceParameters.values
    }

    fun update(mmcvInfo: MMCVInfo, faceWarpConfig: IFaceWarpConfig, makeupConfig: IMakeupConfig) {
        // Example: the last update saw one face and this frame has two, so the map is cleared and
        // lastFrameId drops to 0. The next check then rebuilds from the first face and stores 2. A
        // frame with no faces clears the map and leaves lastFrameId at 0, so nothing is rebuilt.
        if (mmcvInfo.videoInfo == null
            || mmcvInfo.getFaceCount() == 0
            || lastFrameId != (mmcvInfo.getFaceCount())
        ) {
            // 没人脸的时候要清空上次的
            faceParameters.clear()
            lastFrameId = 0
        }
        if (lastFrameId != mmcvInfo.getFaceCount()) {
            buildFaceParameters(mmcvInfo)
            lastFrameId = mmcvInfo.getFaceCount()
        }
        updateWarpParams(mmcvInfo, faceWarpConfig, makeupConfig)
    }

    /**
     * Matches a fresh instance except for warpParams, so the next update with faces rebuilds the
     * cache.
     */
    fun reset() {
        faceParameters.clear()
        lastFrameId = 0
    }
}
