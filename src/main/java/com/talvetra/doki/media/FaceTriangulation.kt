/*
 * Turns face landmark arrays into vertex, texture and rectangle data for drawing the face mesh
 * with a shader. Triangle index lists and per-model reference landmark tables are read from JSON
 * assets on first use and cached in the object's nullable fields, picked by the TYPE_ ids.
 * buildTriangleCoords joins a caller's landmark array with one of each table. The other public
 * methods are separate helpers that share only those caches: converting planar pixel landmarks to
 * normalized or clip coordinates, bounding boxes, edge midpoints, filtering triangles and pulling
 * cheek points in and out.
 */
package com.talvetra.doki.media

import android.graphics.PointF
import android.graphics.RectF
import com.core.glcore.util.FileUtil
import com.core.glcore.util.JsonUtil
import com.talvetra.doki.DokiContextHolder
import com.talvetra.doki.media.entity.FaceTriangulationEntity
import com.talvetra.doki.media.entity.LandMarksEntity
import java.io.InputStreamReader

object FaceTriangulation {

    /**
     * Each cache stays null until its loader runs and parses its asset.
     */
    private var entity104: FaceTriangulationEntity? = null
    private var entity137: FaceTriangulationEntity? = null
    private var landMarks104: LandMarksEntity? = null
    private var landMarks137: LandMarksEntity? = null
    private var lipTeethLandMarks: LandMarksEntity? = null

    @JvmField
    var TYPE_104 = 1

    @JvmField
    var TYPE_137 = 2

    @JvmField
    var TYPE_LIP_TEETH = 3

    private var entity230: FaceTriangulationEntity? = null

    private var landMarks230: LandMarksEntity? = null
    private var pupilLandMarks230: LandMarksEntity? = null
    @JvmField
    var TYPE_230 = 4
    @JvmField
    var TYPE_230_PUPIL = 5

    private var path104: String = "triangulation/face_104.json"
    private var path137: String = "triangulation/face_137.json"
    private var path230: String = "triangulation/face_230.json"

    /**
     * face mesh 口型区域 index
     */
    @JvmField
    val pointIndices = arrayOf(
        76,88,
        77,88,
        77,89,
        78,89,
        78,90,
        79,91,
        79,90,
        80,91,
        80,90,
        80,92,
        81,91,
        81,92,
        82,92,
        83,93,
        83,92,
        84,94,
        84,93,
        85,93,
        85,94,
        85,95,
        86,95,
        86,94,
        86,88,
        87,95,
        87,88

    )

    /**
     * Like the four other indices loaders, this returns at once once its cache is set. A null or
     * empty asset string leaves the cache null, so the next call reads the asset again.
     */
    private fun loadIndices104() {
        if (landMarks104 != null) return
        val jsStr = FileUtil.readStrFromAssert(
            DokiContextHolder.getAppContext(),
            "triangulation/face_resource_indices_104.json"
        ) ?: return

        if (jsStr.isNullOrEmpty()) return

        landMarks104 = JsonUtil.getInstance().fromJson(jsStr, LandMarksEntity::class.java)
    }

    private fun loadIndices137() {
        if (landMarks137 != null) return
        val jsStr = FileUtil.readStrFromAssert(
            DokiContextHolder.getAppContext(),
            "triangulation/face_resource_indices_137.json"
        ) ?: return

        if (jsStr.isNullOrEmpty()) return
        landMarks137 = JsonUtil.getInstance().fromJson(jsStr, LandMarksEntity::class.java)
    }

    private fun loadLipTeethLandMarks() {
        if (lipTeethLandMarks != null) return
        val jsonStr = FileUtil.readStrFromAssert(
            DokiContextHolder.getAppContext(),
            "triangulation/lip_face_landmarks_teeth.json"
        ) ?: return

        if (jsonStr.isNullOrEmpty()) return
        this.lipTeethLandMarks =
            JsonUtil.getInstance().fromJson(jsonStr, LandMarksEntity::class.java)
    }


    private fun loadIndices230() {
        if (landMarks230 != null) return
        val jsStr = FileUtil.readStrFromAssert(
            DokiContextHolder.getAppContext(),
            "triangulation/face_resource_indices_230.json"
        ) ?: return

        if (jsStr.isNullOrEmpty()) return
        landMarks230 = JsonUtil.getInstance().fromJson(jsStr, LandMarksEntity::class.java)
    }

    private fun loadPupilIndices230() {
        if (pupilLandMarks230 != null) return
        val jsStr = FileUtil.readStrFromAssert(
            DokiContextHolder.getAppContext(),
            "triangulation/face_resource_indices_230_pupil.json"
        ) ?: return

        if (jsStr.isNullOrEmpty()) return
        pupilLandMarks230 = JsonUtil.getInstance().fromJson(jsStr, LandMarksEntity::class.java)
    }

    /**
     *  根据关键点和index，拼完整的三角坐标
     *  shader里面的顶点
     */
    @JvmStatic
    fun buildTriangleCoords(
        pointlandmarks104: FloatArray, type: Int, array: Array<FloatArray>?
    ): Array<FloatArray> {
        // Returns [0] NDC coordinates, [1] normalized coordinates and [2] reference UVs, each
        // interleaved x,y with one pair per triangle-vertex index. The caller's landmarks must be
        // interleaved normalized x,y covering every index the triangulation uses.
        val triangulationEntity = getTriangulationEntity(type)
        val entityIndex = getLandMarksEntity(type)
        // If either asset could not be loaded, an empty array is returned instead of three arrays.
        if (triangulationEntity == null || entityIndex == null) return emptyArray()

        val tmpIndexArray = triangulationEntity.indexes!!
        // A passed-in array is reused without checks, so it needs three FloatArrays of at least
        // indexes.size * 2 each.
        val resultArray =
            array ?: Array(3) { FloatArray(tmpIndexArray.size * 2) }
        val pointRectArray = resultArray[0]
        val pointArray = resultArray[1]
        val uvArray = resultArray[2]

        // tmpIndexArray[idx] is the same value as index. Example: landmark x 0.25, y 0.75 gives
        // NDC (-0.5, 0.5).
        tmpIndexArray.forEachIndexed { idx, index ->

            val x = pointlandmarks104[tmpIndexArray[idx] * 2]
            val y = pointlandmarks104[tmpIndexArray[idx] * 2 + 1]

            pointArray[idx * 2] = x //标准化坐标
            pointArray[idx * 2 + 1] = y

            pointRectArray[idx * 2] = 2 * x - 1 //ndc坐标系
            pointRectArray[idx * 2 + 1] = 2 * y - 1

            // UVs come from the LandMarksEntity table at the same landmark index, not from the
            // caller's points.
            uvArray[idx * 2] = entityIndex.landmarks!![index * 2]
            uvArray[idx * 2 + 1] = entityIndex.landmarks!![index * 2 + 1]
        }

        return resultArray
    }


    /**
     * mapX and mapY return their input unchanged, so normalized output equals input.
     */
    private fun mapX(x: Float): Float {
        return (x)
    }

    private fun mapY(y: Float): Float {
        return (y)
    }


    /**
     * Maps [0,1] to [-1,1]; for example 0.8 gives 0.6.
     */
    private fun toNdcX(x: Float): Float {
        return 2 * mapX(x) - 1
    }

    private fun toNdcY(y: Float): Float {
        return 2 * mapY(y) - 1
    }


    /**
     * TYPE_137 and TYPE_LIP_TEETH share one triangulation.
     */
    @JvmStatic
    fun getTriangulationEntity(type: Int): FaceTriangulationEntity? {
        val triangulationEntity = when {
            type == TYPE_104 -> {
                loadEntity104()
                entity104
            }
            type == TYPE_137 || type == TYPE_LIP_TEETH -> {
                loadEntity137()
                entity137
            }
            type == TYPE_230 -> {
                loadEntity230()
                entity230
            }
            else -> {
                // Every other id, TYPE_230_PUPIL included, uses the 137 triangulation.
                loadEntity137()
                entity137
            }
        }
        return triangulationEntity
    }


    /**
     * AssetManager.open throws if the asset is missing, and the exception reaches the caller. use
     * closes the reader and the stream under it.
     */
    private fun loadEntity104() {
        if (entity104 != null) {
            return
        }
        val context = DokiContextHolder.getAppContext()
        val input = context.assets.open(path104)
        InputStreamReader(input).use { reader ->
            this.entity104 = JsonUtil.getInstance()
                .fromJson(reader, FaceTriangulationEntity::class.java)
        }
    }

    private fun loadEntity137() {
        if (entity137 != null) {
            return
        }
        val context = DokiContextHolder.getAppContext()
        val input = context.assets.open(path137)
        InputStreamReader(input).use { reader ->
            this.entity137 = JsonUtil.getInstance()
                .fromJson(reader, FaceTriangulationEntity::class.java)
        }
    }

    private fun loadEntity230() {
        if (entity230 != null) {
            return
        }
        val context = DokiContextHolder.getAppContext()
        val input = context.assets.open(path230)
        InputStreamReader(input).use { reader ->
            this.entity230 = JsonUtil.getInstance()
                .fromJson(reader, FaceTriangulationEntity::class.java)
        }
    }


    /**
     * 计算面部的两个边界矩形
     *
     * NDC 坐标的边界
     * 标准化坐标的边界
     *
     */
    @JvmStatic
    fun computeFaceRects(
        pointlandmarks104: FloatArray,
        localArray: ShortArray,
        rectApply: Array<RectF>?
    ): Array<RectF> {

        // localArray lists point numbers. The coordinates at 2n and 2n+1 are kept for each listed
        // n, in landmark order.
        val xyArray = mutableListOf<Float>()

        // contains is a linear scan of localArray for each float, so the cost grows with both
        // sizes.
        pointlandmarks104.forEachIndexed { idx, x ->
            if (localArray.contains((idx / 2).toShort())) {
                xyArray.add(pointlandmarks104[idx])
            }

        }

        val rectArray = rectApply ?: Array(2) { RectF() }

        val pointXlist = FloatArray(xyArray.size / 2) { xyArray[it * 2] }
        val pointYlist = FloatArray(xyArray.size / 2) { xyArray[it * 2 + 1] }

        // If no point is selected, min becomes +Infinity and max -Infinity, so both rects come out
        // inverted and infinite.
        val (minX, minY, maxX, maxY) = arrayOf(
            pointXlist.minOrNull() ?: Float.POSITIVE_INFINITY,
            pointYlist.minOrNull() ?: Float.POSITIVE_INFINITY,
            pointXlist.maxOrNull() ?: Float.NEGATIVE_INFINITY,
            pointYlist.maxOrNull() ?: Float.NEGATIVE_INFINITY
        )

        // Rect 0 is in NDC. Example: x from 0.2 to 0.6 gives left -0.6, right 0.2.
        rectArray[0].set(
            toNdcX(minX), toNdcY(minY), toNdcX(maxX), toNdcY(maxY)
        )

        val (minX2, minY2, maxX2, maxY2) = arrayOf(
            pointXlist.minOrNull() ?: Float.POSITIVE_INFINITY,
            pointYlist.minOrNull() ?: Float.POSITIVE_INFINITY,
            pointXlist.maxOrNull() ?: Float.NEGATIVE_INFINITY,
            pointYlist.maxOrNull() ?: Float.NEGATIVE_INFINITY
        )

        // Rect 1 holds the same bounds in normalized coordinates, because mapX and mapY leave
        // values unchanged.
        rectArray[1].set(
            mapX(minX2), mapY(minY2), mapX(maxX2), mapY(maxY2)
        )

        return rectArray
    }


    /**
     * 标准化归一化坐标系下每条边的中点坐标
     */
    @JvmStatic
    fun computeEdgeMidpoints(indices: ShortArray, pointLandMark: FloatArray): FloatArray {

        // indices is read as pairs of point numbers, each pair one edge. The output holds one
        // interleaved midpoint per pair.
        val indexCount = indices.size / 2
        val pointCount = pointLandMark.size / 2

        val ret = FloatArray(2 * indexCount)

        for (index in 0 until indexCount) {
            val index1 = index * 2
            val index2 = index * 2 + 1

            val idx1 = indices[index1].toInt()
            val idx2 = indices[index2].toInt()

            val pointA = PointF(pointLandMark[idx1 * 2], pointLandMark[idx1 * 2 + 1])
            val pointB = PointF(pointLandMark[idx2 * 2], pointLandMark[idx2 * 2 + 1])

            val midpoint = PointF(
                (pointA.x + pointB.x) * 0.5f, (pointA.y + pointB.y) * 0.5f
            )

            ret[index1] = midpoint.x
            // y is flipped. Example: points (0.2, 0.4) and (0.4, 0.8) give midpoint (0.3, 0.6),
            // stored as (0.3, 0.4).
            ret[index2] = (1 - midpoint.y)

        }

        return ret
    }

    /**
     * Unlike getTriangulationEntity, unknown ids fall back to the 104 table. Lip-teeth and pupil
     * ids each have a table of their own.
     */
    fun getLandMarksEntity(type: Int): LandMarksEntity? {
        val triangulationEntity = when {
            type == TYPE_104 -> {
                loadIndices104()
                landMarks104
            }
            type == TYPE_137 -> {
                loadIndices137()
                landMarks137
            }
            type == TYPE_LIP_TEETH -> {
                loadLipTeethLandMarks()
                lipTeethLandMarks
            }
            type == TYPE_230 -> {
                loadIndices230()
                landMarks230
            }
            type == TYPE_230_PUPIL -> {
                loadPupilIndices230()
                pupilLandMarks230
            }
            else -> {
                loadIndices104()
                landMarks104
            }
        }
        return triangulationEntity
    }

    /**
     * target holds triangle numbers, where triangle k is indexes 3k..3k+2. With isKeep true those
     * triangles are dropped; with false only they are kept. A null entity or index list throws.
     */
    fun filterIndices(target: ShortArray, isKeep: Boolean, type: Int = TYPE_137): ShortArray {
        val triangulationEntity = getTriangulationEntity(type)

        // Example: 12 indexes (4 triangles) and target [1] with isKeep true gives size 9, copying
        // indexes 0–2 and 6–11. The size is right only when target names distinct triangles that
        // exist.
        val newSize = (if (isKeep) {
            triangulationEntity!!.indexes!!.count() - target.size * 3
        } else {
            target.size * 3
        })

        //生产新的 坐标数组
        val ret = ShortArray(newSize)

        var retSize = 0

        triangulationEntity!!.indexes!!.forEachIndexed { index, item ->
            val contained = target.contains((index / 3).toShort())
            val isSave = if (isKeep) !contained else contained

            if (isSave) {
                ret[retSize] = item
                retSize++
            }

        }

        return ret
    }

    /**
     * Input is planar: all x values, then all y values, in pixels. Output is interleaved clip
     * coordinates with y negated, so the image top maps to +1.
     */
    fun toClipSpace(
        landmarks: FloatArray, w: Int, h: Int, result: FloatArray?
    ): FloatArray {
        val uvArray = result ?: FloatArray(landmarks.size)

        for (i in 0 until landmarks.size / 2) {
            //x      y
            val x = (landmarks[i] / w) * 2 - 1
            // Example: y 50 with h 200 gives 0.25*2-1 = -0.5, stored as 0.5.
            val y = (landmarks[i + landmarks.size / 2] / h) * 2 - 1

            uvArray[i * 2] = x
            uvArray[i * 2 + 1] = -y
        }

        return uvArray
    }

    // result[0] 为原始坐标，result[1] 为 NDC 坐标
    fun toClipSpacePair(
        landmarks: FloatArray, w: Int, h: Int, result: Array<FloatArray?>
    ): Array<FloatArray?> {
        // Only slot 0 is checked. If it is already set, slot 1 must also be non-null. Slot 0 gets
        // the raw pixels interleaved.
        if (result[0] == null) {
            result[0] = FloatArray(landmarks.size)
            result[1] = FloatArray(landmarks.size)
        }

        for (i in 0 until landmarks.size / 2) {
            result[0]!![i * 2] = landmarks[i]
            result[0]!![i * 2 + 1] = landmarks[i + landmarks.size / 2]

            //x      y
            val x = (landmarks[i] / w) * 2 - 1
            val y = (landmarks[i + landmarks.size / 2] / h) * 2 - 1

            result[1]!![i * 2] = x
            result[1]!![i * 2 + 1] = -y
        }

        return result
    }

    @JvmStatic
    fun normalizeLandmarks(landmarks: FloatArray, w: Int, h: Int, result: FloatArray?): FloatArray {
        // Planar pixels to interleaved [0,1] with y flipped. Example: y 50 with h 200 gives 0.75.
        val pairCount = landmarks.size / 2
        val uvArray = result ?: FloatArray(landmarks.size)
        for (i in 0 until pairCount) {
            uvArray[i * 2] = (landmarks[i] / w)
            uvArray[i * 2 + 1] = (1 - (landmarks[i + pairCount] / h))
        }

        return uvArray
    }

    //vertex:关键点原数据
    fun warpLandmarks(vertex: FloatArray?, result: FloatArray?): FloatArray? {
        // Null or empty input is returned as is, not copied.
        if (vertex == null || vertex.size == 0) return vertex

        // Reads entity104 only if some earlier call has loaded it; this method never loads it, and
        // returns the input unchanged otherwise.
        val space = entity104 ?: return vertex

        val leftCheek = space.left
        val rightCheek = space.right
        val offset = space.landmarks

        // 左右脸颊的中点
        val leftToCheekCenter = PointF(vertex[0], vertex[104])
        // The layout is planar with y at index + 104, so point 0 and point 18 give the cheek
        // center.
        val rightToCheekCenter = PointF(vertex[18], vertex[104 + 18])
        val cheekCenter = PointF(( leftToCheekCenter.x + rightToCheekCenter.x ) / 2.0f, ( leftToCheekCenter.y + rightToCheekCenter.y ) / 2.0f)

        val result = result ?: FloatArray(vertex.size)
        for (index in vertex.indices) {
            var x = vertex[index]

            // Indexes from left to right are x values. Each is set to center + ratio * (x -
            // center), so a ratio above 1 pushes it away from the center.
            if ((leftCheek <= index && rightCheek >= index)) {
                val transform = cheekWarpRatio(index)
                x = ((1 - transform) * cheekCenter.x + transform * x).toFloat()
            }
            else if (index <= rightCheek + offset && index >= leftCheek + offset)
            {
                // The same range shifted by the landmarks offset holds y values. These move
                // relative to the center's y, using the ratio of the matching x position.
                val transform = cheekWarpRatio(index - offset)
                x = ((1 - transform) * cheekCenter.y + transform * x).toFloat()
            }

            result[index] = x
        }

        return result
    }

    // 脸颊点的缩放系数，两端最大，中间点(9)为 1.0
    private fun cheekWarpRatio(index: Int): Double {
        // Example ratios: position 0 gives 1.12, 4 gives 1.06, 8 gives 1.0.
        var ratio = 1.0
        var pos = index
        if (pos >= 9) {
            if (pos <= 9) {
                return ratio
            }
            // Positions past 9 are mirrored, so 10 gives 1.0 and 18 gives 1.12. Above 18 the
            // position turns negative and the ratio passes 1.12.
            pos = 18 - pos
        }
        ratio = 1.0 + (1.0 - pos / 8.0) * 0.12
        return ratio
    }

}
