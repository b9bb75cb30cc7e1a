/*
 * Carries everything known about one detected face: landmark sets of 104, 137 and 222 points in
 * image and GPU coordinates, detection state flags, beauty and makeup parameters, style identity
 * and user attributes. The triangle arrays and eye boxes are not stored on their own. Each read of
 * faceArray, faceArray137, eyeBoundBox or teethArray137 rebuilds the value through
 * FaceTriangulation from pointLandMark104 or pointLandMark137, passing the previous value back in.
 * Set those point arrays before reading the derived properties.
 */
package com.talvetra.doki.media.entity

import android.graphics.PointF
import android.graphics.RectF
import com.talvetra.doki.media.FaceTriangulation
import java.util.HashMap

class FaceParameter {
    /**
     * Arrays are flat, with point i at [2i] and [2i+1], as the faceArray indexing below relies on;
     * 104 points fill 208 floats.
     */
    var pointLandMark104: FloatArray? = null //面部关键点位置[[x1,y1],[x2,y2],...]
    var pointLandMark137: FloatArray? = null //面部关键点位置[[x1,y1],[x2,y2],...]
    var pointLandMark222: FloatArray? = null //面部关键点位置[[x1,y1],[x2,y2],...]
    var faceWarpLandMark104: FloatArray? = null //美化warp后面部关键点位置[x1,y1,x2,y2...,]
    var pointVertexCoord104: FloatArray? = null //gpu坐标系面部三角形顶点位置[[x1,y1],[x2,y2],...]
    var pointVertexCoord137: FloatArray? = null //gpu坐标系面部三角形顶点位置[[x1,y1],[x2,y2],...]
    var pointVertexCoord222: FloatArray? = null //gpu坐标系面部222点顶点位置[[x1,y1],[x2,y2],...]
    var pointVertexCoord222Normalized: FloatArray? = null //gpu坐标系面部222点顶点位置[[x1,y1],[x2,y2],...]

    //面部关键点的原始图像位置，[[x1,y1],[x2,y2],...]
    @Deprecated("")
    var warpLandmark104: FloatArray
        get() = landMark104!!
        set(value) {}

    /**
     * As with warpLandmark104, the setter discards its value. Reading returns landMark137, which
     * may be null.
     */
    @Deprecated("")
    var warpLandmark137: FloatArray?
        get() = landMark137
        set(value) {}

    var data1k: FloatArray? = null //模型输出结果
    var data10k: ByteArray? = null

    var recognizeNum: Int = 0 //收到faceDetectComplete前识别到第几帧人脸
    var isFirstDetect: Boolean = false //是否第1帧识别到人脸
    var isApplicationFirstDetect: Boolean = false //是否第一次识别到人脸
    var isHide: Boolean = false //是否没有识别到人脸
    var isErrorFace: Boolean = false
    var isFaceDetectComplete: Boolean = false //完成第1帧识别到人脸到没有识别到人脸的过程
    var isParamsChanged: Boolean = false //部分瘦脸美型参数改变后，本次结果认为不可用。
    var isShowLable: Int = 0
    var isLoadDefaultStyleComplete: Boolean = false //是否加载默认Style完成
    var showAnim: Boolean = false

    var faceShape: Int = 0 //脸型
    var xCameraWarpLevelParams: FaceBeautyParams = FaceBeautyParams()
    var xCameraWarpLevelParams1: FaceBeautyParams = FaceBeautyParams()
    var xCameraWarpLevelParams2: FaceBeautyParams = FaceBeautyParams()
    var makeUp: MakeUp = MakeUp()
    var style: Int = 0
    var styleId: String = "none"
    var styleName: String = ""
    var styleVersion: Int = -1

    var faceBoundArray: FloatArray? = null
    var effectLandMark104: FloatArray? = null
    var effectLandMark137: FloatArray? = null

    var landMark104: FloatArray? = null //CX标准2.0面部104点关键点位置[[x1,y1],[x2,y2],...]
    var landMark137: FloatArray? = null //CX标准2.0面部137点关键点位置[[x1,y1],[x2,y2],...]
    var landMark222: FloatArray? = null //CX标准2.0面部222点关键点位置[[x1,y1],[x2,y2],...]
    var eulerAngles: FloatArray? = null //x,y,z[roll,yaw,pitch]（欧拉角）
    /**
     * 根据map上相邻的两个索引构建三角形，如果想要得到一个三角形的左、上、右三点获取方法：
     * index0 = v3f32FaceAlphaMap[i]
     * index1 = v3f32FaceAlphaMap[i + 1]
     * index2 = v3f32FaceAlphaMap[i + 2]
     * [pointLandMark104[index0 * 2], pointLandMark104[index0 * 2 + 1],pointLandMark104[index1 * 2], pointLandMark104[index1 * 2 + 1],pointLandMark104[index2 * 2], pointLandMark104[index2 * 2 + 1]]
     */
    var faceArray: Array<FloatArray>? = null

    get() {
        // Recomputed on every read while pointLandMark104 is non-null. When it is null, the getter
        // returns the last built value, which may come from an earlier frame, or null.
        pointLandMark104?.let {
            field = FaceTriangulation.buildTriangleCoords(it, FaceTriangulation.TYPE_104, field)
        }
        return field
    }
        /**
         * Only the getter assigns this, so callers change it by updating pointLandMark104.
         */
        private set

    var faceArray137: Array<FloatArray>? = null
        get() {
            pointLandMark137?.let {
                // Same rule as faceArray, but driven by pointLandMark137 with the 137-point
                // triangulation.
                field = FaceTriangulation.buildTriangleCoords(it, FaceTriangulation.TYPE_137, field)
            }
            return field
        }
        private set

    /**
     * Unlike faceArray, the setter is public, yet any assigned value is overwritten on the next
     * read whenever pointLandMark104 is non-null.
     */
    var eyeBoundBox: Array<RectF>? = null
        get() {
            pointLandMark104?.let {
                // Both !! operators throw NullPointerException if FaceTriangulation has no
                // TYPE_104 entity or that entity lacks eye sample points.
                val entity = FaceTriangulation.getTriangulationEntity(FaceTriangulation.TYPE_104)!!
                field = FaceTriangulation.computeFaceRects(it, entity.eyesSamplePoint!!, field)
            }
            return field
        }
    var teethArray137: Array<FloatArray>? = null
        get() {
            pointLandMark137?.let {
                // Reads the 137-point landmarks but triangulates with TYPE_LIP_TEETH rather than
                // TYPE_137.
                field = FaceTriangulation.buildTriangleCoords(it, FaceTriangulation.TYPE_LIP_TEETH, field)
            }
            return field
        }
    var userId: String = ""
    var userNickName: String = ""
    var faceID: Int = 0
    var age: Int = 0
    var gender: Int = 1
    var createTime: Long = 0
    var detectTime: Long = 0
    var skinQuality: Float = 0f

    /**
     * Each instance gets its own four PointF objects, all starting at the origin.
     */
    var topLeft = PointF(0.0f,0.0f)
    var topRight = PointF(0.0f,0.0f)
    var bottomLeft = PointF(0.0f,0.0f)
    var bottomRight = PointF(0.0f,0.0f)
    var previewWidth = 0
    var previewHeight = 0
    var finderColor = ""
    var makeupvalueMap: HashMap<String, Int> = HashMap<String, Int>()
}
