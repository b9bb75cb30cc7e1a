/*
 * Keeps one process-wide set of per-face beauty settings and turns each camera frame's face data
 * into a shared BeautyWarpParams. updateFaces drives the flow. With no video info it clears faces
 * and stops. When the face count changes, updateFaceParameters rebuilds filterMap and
 * refreshFaceStyles copies the cached defaults onto each face. buildWarpParams then runs every
 * frame, and any pending makeup is applied last. filterMap holds live faces, cacheFilterMap holds
 * the template face under defaultUserId, and pendingLayers with mValue hold makeup requested
 * before that template exists.
 */
package com.talvetra.doki.media

import android.text.TextUtils
import android.util.Log

import com.core.glcore.cv.MMCVInfo
import com.talvetra.doki.media.entity.FaceParameter
import com.talvetra.doki.media.entity.MakeupLayer
import com.momocv.SingleFaceInfo
import com.momocv.beauty.BeautyWarpInfo
import com.momocv.beauty.BeautyWarpParams
import com.momocv.beauty.XCameraWarpLevelParams

import java.util.HashMap
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 滤镜配置类，用于构建BeautyWarpParams
 */
class FilterConfigHelper private constructor() {
    /**
     * The JVM initializes this holder on first access, so sInstance and getInstance always return
     * the same FilterConfigHelper.
     */
    private object SingletonHolder {
        val instance = FilterConfigHelper()
    }
    private val warpinfo = BeautyWarpInfo()
    /**
     * This single BeautyWarpParams is overwritten in place by every buildWarpParams call, so each
     * call returns the same object.
     */
    private val warpParams = BeautyWarpParams()

    companion object {
        // Key under which faces are stored in filterMap and the only key the shown code writes
        // into cacheFilterMap.
        private var defaultUserId = "USER_ID"
        private val sInstance: FilterConfigHelper = SingletonHolder.instance
        /**
         * 单例模式获取FilterConfigHelper实例
         * @return 全局单例实例
         */
        @JvmStatic
        fun getInstance(): FilterConfigHelper {
            return sInstance
        }
    }

    /**
     * Live faces keyed by user id; replaced wholesale by updateFaceParameters whenever the face
     * count changes.
     */
    private var filterMap: ConcurrentHashMap<String, FaceParameter> = ConcurrentHashMap()

    /**
     * Template face whose style, warp levels and makeup are copied onto later faces; filled by
     * updateFilterConfig when it is empty.
     */
    private var cacheFilterMap: ConcurrentHashMap<String, FaceParameter> = ConcurrentHashMap()

    /**
     * Makeup layers and strength held while cacheFilterMap is empty; updateFaces passes them to
     * setGlobalMakeup once faces exist.
     */
    private var pendingLayers: MutableList<MakeupLayer> = CopyOnWriteArrayList()
    private var mValue = 0
    /**
     * Face count of the last rebuild; a different count in the next frame triggers
     * updateFaceParameters and refreshFaceStyles.
     */
    private var faceCount = 0

    /**
     * 从MMCVInfo构建BeautyWarpParams
     * @param mmcvInfo 包含人脸信息的MMCVInfo
     * @return 构建好的BeautyWarpParams
     */
    private fun buildWarpParams(mmcvInfo: MMCVInfo): BeautyWarpParams? {
        // With no faces it returns null and leaves warpParams holding the previous frame's values.
        val faceInfos: Array<SingleFaceInfo>? = mmcvInfo.videoInfo?.facesinfo_
        if (faceInfos == null || faceInfos.isEmpty()) return null

        // 基本参数设置
        var imageWidth = mmcvInfo.trackingMode
        var imageHeight = mmcvInfo.detectMode

        warpParams.image_width_ = imageWidth
        warpParams.image_height_ = imageHeight
        warpParams.is_stable_ = false
        warpParams.multifaces_switch_ = true
        warpParams.fliped_show_ = mmcvInfo.enabled
        warpParams.warp_type_ = 10
        warpParams.restore_degree_ = mmcvInfo.restoreDegree
        warpParams.rotate_degree_ = mmcvInfo.rotateDegree
        warpParams.face_warp_gradual_switch_ = true

        // 初始化数组
        warpParams.warp_level_group_ = arrayOfNulls<XCameraWarpLevelParams>(faceInfos.size)
        warpParams.landmarks104_ = arrayOfNulls<FloatArray>(faceInfos.size)
        warpParams.euler_angle_ = arrayOfNulls<FloatArray>(faceInfos.size)

        val rotationDegree = mmcvInfo.rotateDegree
        // True for 90, 270 or -90 and false for 0 or 180; for example, 270 % 90 = 0 and 270 % 180
        // = 90, so 270 gives true.
        val isRotated90 = rotationDegree % 90 == 0 && rotationDegree % 180 != 0

        // 如果旋转了90度，需要交换宽高
        var hour = imageWidth
        var mimus = imageHeight
        // For a 90-degree frame with image_width_ 720 and image_height_ 1280, hour becomes 1280
        // and mimus 720 before being passed to FaceTriangulation.
        if (isRotated90) {
            mimus = imageWidth
            hour = imageHeight
        }

        for (i in faceInfos.indices) {
            val faceInfo = faceInfos[i]
            // An unknown tracking id yields a new FaceParameter that is not put into filterMap, so
            // the values written onto it below last only for this frame.
            val faceParameter = findFaceByTrackingId(faceInfo.tracking_id_)

            faceParameter.landMark104 = faceInfo.landmarks_104_
            faceParameter.landMark137 = faceInfo.landmarks_137_
            faceParameter.eulerAngles = faceInfo.euler_angles_
            faceParameter.faceBoundArray = faceInfo.face_rect_

            // landMark104 is required: the !! throws if the frame has no 104-point landmarks.
            faceParameter.pointVertexCoord104 = FaceTriangulation.toClipSpace(
                faceParameter.landMark104!!, hour, mimus, faceParameter.pointVertexCoord104
            )
            // 137-point landmarks are optional; when absent, the face keeps its previous 137-point
            // coordinates.
            if (faceParameter.landMark137 != null) {
                faceParameter.pointVertexCoord137 = FaceTriangulation.toClipSpace(
                    faceParameter.landMark137!!, hour, mimus, faceParameter.pointVertexCoord137
                )
                faceParameter.pointLandMark137 = FaceTriangulation.normalizeLandmarks(
                    faceParameter.landMark137!!, hour, mimus, faceParameter.pointLandMark137
                )
            }
            faceParameter.pointLandMark104 = FaceTriangulation.normalizeLandmarks(
                faceParameter.landMark104!!, hour, mimus, faceParameter.pointLandMark104
            )
            // This uses the raw landmarks without the rotated size. The previous array is passed
            // in, and the returned one is stored and shared with warpParams below.
            faceParameter.faceWarpLandMark104 = FaceTriangulation.warpLandmarks(
                faceInfo.landmarks_104_, faceParameter.faceWarpLandMark104
            )

            warpParams.landmarks104_[i] = faceParameter.faceWarpLandMark104
            warpParams.euler_angle_[i] = faceInfo.euler_angles_

            // If any face is flagged as an error face, warp levels are taken by position i from
            // filterMap's iteration order, falling back to this face's own params. Otherwise a
            // clone is used, so zeroing eye_size_ affects only the warp group and not the face's
            // stored params.
            if (this.hasErrorFace()) {
                warpParams.warp_level_group_[i] = getFaceParameters().elementAtOrNull(i)?.xCameraWarpLevelParams
                    ?: faceParameter.xCameraWarpLevelParams
            } else {
                warpParams.warp_level_group_[i] = faceParameter.xCameraWarpLevelParams.clone()
                warpParams.warp_level_group_[i]?.eye_size_ = 0.0f
            }
        }

        return warpParams
    }

    fun getFaceParameters(): MutableCollection<FaceParameter> {
        return this.filterMap.values
    }

    /**
     * Returns the first key whose face has this tracking id, or an empty string, which
     * updateFilterConfig treats as not found.
     */
    private fun findUserIdByFaceId(faceId: Int): String {
        for ((key, value) in this.filterMap) {
            if (value.faceID == faceId) {
                return key
            }
        }
        return ""
    }

    /**
     * If several faces share the id, the last one iterated wins; a miss returns a new
     * FaceParameter without storing it.
     */
    private fun findFaceByTrackingId(faceId: Int): FaceParameter {
        var resParameter: FaceParameter? = null
        for (faceParameter in this.filterMap.values) {
            if (faceParameter.faceID == faceId) {
                resParameter = faceParameter
            }
        }
        if (resParameter == null) {
            resParameter = FaceParameter()
        }
        return resParameter
    }

    /**
     * ORs the flag across all faces; false when filterMap is empty.
     */
    fun hasErrorFace(): Boolean {
        var hasErrorFace = false
        for (faceParameter in this.getFaceParameters()) {
            hasErrorFace = hasErrorFace or faceParameter.isErrorFace
        }
        return hasErrorFace
    }

    /**
     * Faces given the template's makeUp by updateFilterConfig share that object, so clearing
     * either list clears what both faces see.
     */
    fun clearMakeupLayers() {
        if (this.filterMap.containsKey(defaultUserId)) {
            this.filterMap.get(defaultUserId)!!.makeUp.layersList.clear()
        }

        if (this.cacheFilterMap.containsKey(defaultUserId)) {
            this.cacheFilterMap.get(defaultUserId)!!.makeUp.layersList.clear()
        }

        this.pendingLayers.clear()
        this.mValue = 0
    }

    /**
     * Rebuilds filterMap from the frame. A face whose tracking id is already known keeps its
     * stored object, style and makeup and only refreshes geometry. A new face gets a random UUID
     * as its userId.
     */
    private fun updateFaceParameters(mmcvInfo: MMCVInfo) {
        // videoInfo is not null-checked here; updateFaces returns before calling this when it is
        // null.
        val faceInfos = mmcvInfo.videoInfo.facesinfo_
        val faceCount = faceInfos.size
        val faceParamMap = HashMap<String, FaceParameter>(faceInfos.size)

        for (faceInfo in faceInfos) {
            val faceParameter = FaceParameter()
            faceParameter.landMark104 = faceInfo.landmarks_104_
            faceParameter.landMark137 = faceInfo.landmarks_137_
            faceParameter.eulerAngles = faceInfo.euler_angles_
            faceParameter.faceID = faceInfo.tracking_id_
            faceParameter.detectTime = System.currentTimeMillis()

            // The finder color is white only when several faces are present. It reaches an
            // existing face only while that face's detection is not yet complete.
            if (faceCount > 1) {
                faceParameter.finderColor = "#FFFFFF"
            } else {
                faceParameter.finderColor = ""
            }

            val rotationDegree = mmcvInfo.rotateDegree
            // 如果旋转了90度，需要交换宽高
            val isRotated90 = rotationDegree % 90 == 0 && rotationDegree % 180 != 0
            // Same swap as in buildWarpParams: trackingMode 720, detectMode 1280 and rotateDegree
            // 90 give previewWidth 1280 and previewHeight 720.
            faceParameter.previewWidth =
                if (isRotated90) mmcvInfo.detectMode else mmcvInfo.trackingMode
            faceParameter.previewHeight =
                if (isRotated90) mmcvInfo.trackingMode else mmcvInfo.detectMode

            faceParameter.pointVertexCoord104 = FaceTriangulation.toClipSpace(
                faceParameter.landMark104!!,
                faceParameter.previewWidth,
                faceParameter.previewHeight,
                faceParameter.pointVertexCoord104
            )
            if (faceParameter.landMark137 != null) {
                faceParameter.pointVertexCoord137 = FaceTriangulation.toClipSpace(
                    faceParameter.landMark137!!,
                    faceParameter.previewWidth,
                    faceParameter.previewHeight,
                    faceParameter.pointVertexCoord137
                )
                faceParameter.pointLandMark137 = FaceTriangulation.normalizeLandmarks(
                    faceParameter.landMark137!!,
                    faceParameter.previewWidth,
                    faceParameter.previewHeight,
                    faceParameter.pointLandMark137
                )
            }
            faceParameter.pointLandMark104 = FaceTriangulation.normalizeLandmarks(
                faceParameter.landMark104!!,
                faceParameter.previewWidth,
                faceParameter.previewHeight,
                faceParameter.pointLandMark104
            )

            // Only the first stored face with the same tracking id is updated, because the loop
            // breaks there.
            var hasUserId = false
            for ((key, value) in this.filterMap) {
                if (value.faceID == faceParameter.faceID) {
                    value.landMark104 = faceParameter.landMark104
                    value.landMark137 = faceParameter.landMark137
                    value.eulerAngles = faceParameter.eulerAngles
                    value.previewWidth = faceParameter.previewWidth
                    value.previewHeight = faceParameter.previewHeight
                    if (!value.isFaceDetectComplete) {
                        value.finderColor = faceParameter.finderColor
                    }
                    faceParamMap[key] = value
                    hasUserId = true
                    break
                }
            }

            if (!hasUserId) {
                // This local shadows the companion's defaultUserId; the UUID becomes both the new
                // face's userId and its temporary key.
                val defaultUserId = UUID.randomUUID().toString()
                faceParameter.userId = defaultUserId
                faceParamMap[defaultUserId] = faceParameter
            }
        }

        this.filterMap.clear()
        for ((_, value) in faceParamMap) {
            this.filterMap[defaultUserId] = value
        }
        faceParamMap.clear()
    }

    /**
     * An empty list is ignored. If no template exists yet, the request is stashed in pendingLayers
     * and applied later by updateFaces. value is a percentage: 80 becomes 0.8f. Only the template
     * entry also records layerList[0] in its layers map under userId.
     */
    fun updateMakeup(userId: String, layerList: MutableList<MakeupLayer>, value: Int) {
        if (layerList.isEmpty()) return

        if (this.cacheFilterMap.isEmpty()) {
            this.pendingLayers.clear()
            this.pendingLayers.addAll(layerList)
            this.mValue = value
            return
        }

        if (this.cacheFilterMap.containsKey(userId)) {
            this.cacheFilterMap.get(userId)!!.makeUp.layersList.clear()
            this.cacheFilterMap.get(userId)!!.makeUp.layersList.addAll(layerList)

            this.cacheFilterMap.get(userId)!!.makeUp.layers.put(userId, layerList[0])

            this.cacheFilterMap.get(userId)!!.makeUp.value = value / 100.0f
        }


        if (this.filterMap.containsKey(userId) && this.filterMap.get(userId) != null) {
            this.filterMap.get(userId)!!.makeUp.layersList.clear()
            this.filterMap.get(userId)!!.makeUp.layersList.addAll(layerList)
            this.filterMap.get(userId)!!.makeUp.value = value / 100.0f
        }
    }

    fun setGlobalMakeup(layerList: MutableList<MakeupLayer>, value: Int) {
        updateMakeup(defaultUserId, layerList, value)
    }

    /**
     * Resetting faceCount makes the next frame with faces trigger a rebuild. Unlike resetAll, the
     * template and pending makeup survive.
     */
    fun clearFilters() {
        this.filterMap.clear()
        this.faceCount = 0
    }

    /**
     * The result of buildWarpParams is dropped; its effect stays in warpParams and the fields it
     * writes on each FaceParameter.
     */
    fun applyWarp(mmcvInfo: MMCVInfo) {
        buildWarpParams(mmcvInfo)
    }

    fun resetAll() {
        this.filterMap.clear()
        this.cacheFilterMap.clear()
        this.pendingLayers.clear()
        this.mValue = 0
        this.faceCount = 0
    }

    fun updateFaces(mmcvInfo: MMCVInfo) {
        // With zero faces, filters are cleared but the method goes on. faceCount is then 0, so no
        // rebuild runs, and buildWarpParams returns early on the empty face array.
        if (mmcvInfo.videoInfo == null || mmcvInfo.faceCount == 0) {
            this.clearFilters()
            if (mmcvInfo.videoInfo == null) return
        }

        // Frames with an unchanged count skip the rebuild, so filterMap's landmarks are refreshed
        // only through buildWarpParams on faces it finds.
        if (this.faceCount != mmcvInfo.faceCount) {
            this.updateFaceParameters(mmcvInfo)
            this.refreshFaceStyles(mmcvInfo)
            this.faceCount = mmcvInfo.faceCount
        }

        this.applyWarp(mmcvInfo)

        // Pending makeup is applied only after faces are tracked. By then refreshFaceStyles has
        // had a chance to fill the template, so updateMakeup no longer just stashes it.
        if (mmcvInfo.faceCount > 0 && this.filterMap.size > 0 && this.pendingLayers.size > 0) {
            this.setGlobalMakeup(this.pendingLayers, this.mValue)
            this.pendingLayers.clear()
            this.mValue = 0
        }
    }

    /**
     * Calls updateFilterConfig for every face in the frame with fromViewFinder true, so each
     * tracked face receives the template's settings.
     */
    fun refreshFaceStyles(mmcvInfo: MMCVInfo) {
        val faceInfos = mmcvInfo.videoInfo.facesinfo_
        for (faceInfo in faceInfos) {
            this.updateFilterConfig(faceInfo, true)
        }
    }


    /**
     * The first face handled while cacheFilterMap is empty becomes the template itself, stored by
     * reference. Later faces copy its fields, and makeUp and xCameraWarpLevelParams are shared
     * objects rather than copies. fromViewFinder is stored as isFirstDetect, and the face is
     * marked as detection complete.
     */
    fun updateFilterConfig(singleFaceInfo: SingleFaceInfo, fromViewFinder: Boolean) {
        // 按跟踪ID找到对应的FaceParameter，并套用缓存的默认配置
        val userId = findUserIdByFaceId(singleFaceInfo.tracking_id_)
        if (!TextUtils.isEmpty(userId)) {
            val faceParameter = this.filterMap.get(userId)
            if (faceParameter != null) {
                if (this.cacheFilterMap.containsKey(defaultUserId)) {
                    val defaultFaceParam = this.cacheFilterMap.get(defaultUserId)
                    faceParameter.userId = defaultFaceParam!!.userId
                    faceParameter.style = defaultFaceParam.style
                    faceParameter.styleId = defaultFaceParam.styleId
                    faceParameter.styleVersion = defaultFaceParam.styleVersion
                    faceParameter.xCameraWarpLevelParams = defaultFaceParam.xCameraWarpLevelParams
                    faceParameter.makeUp = defaultFaceParam.makeUp
                    Log.d("MMEdiaSDK", "[FilterConfigHelper updateFilterConfig] ")
                    faceParameter.isParamsChanged = defaultFaceParam.isParamsChanged

                    faceParameter.topLeft = defaultFaceParam.topLeft
                    faceParameter.topRight = defaultFaceParam.topRight
                    faceParameter.bottomLeft = defaultFaceParam.bottomLeft
                    faceParameter.bottomRight = defaultFaceParam.bottomRight

                    faceParameter.age = defaultFaceParam.age
                    faceParameter.gender = defaultFaceParam.gender

                    faceParameter.recognizeNum = defaultFaceParam.recognizeNum
                    faceParameter.skinQuality = defaultFaceParam.skinQuality

                    faceParameter.faceShape = defaultFaceParam.faceShape
                    faceParameter.isFirstDetect = fromViewFinder
                    faceParameter.isApplicationFirstDetect = false
                    faceParameter.isFaceDetectComplete = true
                    faceParameter.createTime = System.currentTimeMillis()

                    faceParameter.data1k = defaultFaceParam.data1k
                    faceParameter.data10k = defaultFaceParam.data10k

                } else {
                    cacheFilterMap.put(defaultUserId, faceParameter)
                }
                this.filterMap.remove(userId)
                this.filterMap.put(defaultUserId, faceParameter)
            }
        }
    }
}
