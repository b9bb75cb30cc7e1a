/*
 * Builds a 460-float landmark array: the 222 input points (x, y pairs) are copied as they are, and
 * eight extra points are added after them at indices 444 to 459. Each extra point lies on the ray
 * from the nose tip (indices 216, 217) through a landmark or eyebrow midpoint, at two or three
 * times that landmark's distance from the nose. The eyebrow midpoints and their endpoints live in
 * shared top-level PointF objects that every call overwrites, so they hold the last face
 * processed. extendPointsCached computes into ExtendsPointsHelper.cache once, and again only after
 * the helper's ready flag is cleared.
 */
package com.talvetra.doki.filter.makeup.makeup230.utils

import android.graphics.PointF

/**
 * Point n sits at indices 2n and 2n+1, so the 222 base points fill indices 0 to 443.
 */
private const val pointCount = 222

// base points plus 8 extra points, two floats (x, y) each
var extendedSize = (pointCount + 8) * 2
    private set

/**
 * Hold the last direction and source point from extendPointsNormalized; reading either before its
 * first call throws UninitializedPropertyAccessException.
 */
lateinit var normalize: PointF
lateinit var tempPoint: PointF
/**
 * Last ray length from extendPointsNormalized; only code in this file can read it.
 */
private var distance: Float = 0f

/**
 * Each PointF is created on first access and then reused, so values written into it persist
 * between calls.
 */
private val point176Lazy = lazy { PointF() }
val point176 get() = point176Lazy.value

private val point175Lazy = lazy { PointF() }
val point175 get() = point175Lazy.value

private val point162Lazy = lazy { PointF() }
val point162 get() = point162Lazy.value

private val point163Lazy = lazy { PointF() }
val point163 get() = point163Lazy.value

private val leftEyebowMidLazy = lazy { PointF() }
val leftEyebowMid get() = leftEyebowMidLazy.value

private val rightEyebowMidLazy = lazy { PointF() }
val rightEyebowMid get() = rightEyebowMidLazy.value

/**
 * pointExtend must hold at least extendedSize floats and at least as many as point, or an
 * ArrayIndexOutOfBoundsException is thrown. The base values are copied first because every later
 * read comes from pointExtend, not point.
 */
fun extendPoints(point: FloatArray, pointExtend: FloatArray) {
    for (i in point.indices) {
        pointExtend[i] = point[i]
    }

    //beauty points

    // 左眉中点
    point176.x = pointExtend[352]
    point176.y = pointExtend[353]
    point175.x = pointExtend[350]
    point175.y = pointExtend[351]
    // Midpoint of points 176 and 175; for example (100, 118) and (120, 122) give (110, 120).
    leftEyebowMid.x = (point176.x + point175.x) / 2
    leftEyebowMid.y = (point176.y + point175.y) / 2

    // 右眉中点
    point162.x = pointExtend[324]
    point162.y = pointExtend[325]
    point163.x = pointExtend[326]
    point163.y = pointExtend[327]
    rightEyebowMid.x = (point162.x + point163.x) / 2
    rightEyebowMid.y = (point162.y + point163.y) / 2

    // 鼻尖点
    val nose = PointF(pointExtend[216], pointExtend[217])

    // 乘以2得到额外点
    // 额外的点
    var unitVector = PointUtils.directionTo(leftEyebowMid, nose)
    var dis = PointUtils.distance(leftEyebowMid, nose)
    // dir * dis is the vector from the nose to the brow midpoint, so this is nose + 2 * (mid -
    // nose); for example nose (100, 200) and mid (100, 120) give dir (0, -1), dis 80 and the point
    // (100, 40). If the two points coincide, directionTo divides zero by zero and both coordinates
    // become NaN.
    pointExtend[444] = nose.x + unitVector.x * dis * 2
    pointExtend[445] = nose.y + unitVector.y * dis * 2

    // The next five extras repeat the same doubling for the points at index pairs 46/47, 58/59,
    // 0/1, 8/9 and 20/21.
    var mouse = PointF(pointExtend[46], pointExtend[47])
    unitVector = PointUtils.directionTo(mouse, nose)
    dis = PointUtils.distance(mouse, nose)
    pointExtend[446] = nose.x + unitVector.x * dis * 2
    pointExtend[447] = nose.y + unitVector.y * dis * 2

    var rEar = PointF(pointExtend[58], pointExtend[59])
    unitVector = PointUtils.directionTo(rEar, nose)
    dis = PointUtils.distance(rEar, nose)
    pointExtend[448] = nose.x + unitVector.x * dis * 2
    pointExtend[449] = nose.y + unitVector.y * dis * 2

    var lEye1 = PointF(pointExtend[0], pointExtend[1])
    unitVector = PointUtils.directionTo(lEye1, nose)
    dis = PointUtils.distance(lEye1, nose)
    pointExtend[450] = nose.x + unitVector.x * dis * 2
    pointExtend[451] = nose.y + unitVector.y * dis * 2


    var lEye2 = PointF(pointExtend[8], pointExtend[9])
    unitVector = PointUtils.directionTo(lEye2, nose)
    dis = PointUtils.distance(lEye2, nose)
    pointExtend[452] = nose.x + unitVector.x * dis * 2
    pointExtend[453] = nose.y + unitVector.y * dis * 2

    var rEye2 = PointF(pointExtend[20], pointExtend[21])
    unitVector = PointUtils.directionTo(rEye2, nose)
    dis = PointUtils.distance(rEye2, nose)
    pointExtend[454] = nose.x + unitVector.x * dis * 2
    pointExtend[455] = nose.y + unitVector.y * dis * 2



    //contour points
    unitVector = PointUtils.directionTo(rightEyebowMid, nose)
    dis = PointUtils.distance(rightEyebowMid, nose)
    pointExtend[456] = nose.x + unitVector.x * dis * 2
    pointExtend[457] = nose.y + unitVector.y * dis * 2

    val face = PointF(pointExtend[222], pointExtend[223])
    unitVector = PointUtils.directionTo(face, nose)
    dis = PointUtils.distance(face, nose)
    // This last extra uses factor 3, which places it three times as far from the nose as the point
    // at indices 222/223.
    pointExtend[458] = nose.x + unitVector.x * dis * 3
    pointExtend[459] = nose.y + unitVector.y * dis * 3
}

/**
 * Produces the same points as extendPoints. The intermediates are left in normalize, tempPoint and
 * distance.
 */
fun extendPointsNormalized(point: FloatArray, pointExtend: FloatArray) {
    for (i in point.indices) {
        pointExtend[i] = point[i]
    }

    //beauty points

    // 左眉中点
    point176.x = pointExtend[352]
    point176.y = pointExtend[353]
    point175.x = pointExtend[350]
    point175.y = pointExtend[351]
    leftEyebowMid.x = (point176.x + point175.x) / 2
    leftEyebowMid.y = (point176.y + point175.y) / 2

    // 右眉中点
    point162.x = pointExtend[324]
    point162.y = pointExtend[325]
    point163.x = pointExtend[326]
    point163.y = pointExtend[327]
    rightEyebowMid.x = (point162.x + point163.x) / 2
    rightEyebowMid.y = (point162.y + point163.y) / 2

    // 鼻尖点
    val nose = PointF(pointExtend[216], pointExtend[217])

    // 乘以2得到额外点
    // 额外的点
    normalize = PointUtils.directionTo(leftEyebowMid, nose)
    distance = PointUtils.distance(leftEyebowMid, nose)
    pointExtend[444] = nose.x + normalize.x * distance * 2
    pointExtend[445] = nose.y + normalize.y * distance * 2

    tempPoint = PointF(pointExtend[46], pointExtend[47])
    normalize = PointUtils.directionTo(tempPoint, nose)
    distance = PointUtils.distance(tempPoint, nose)
    pointExtend[446] = nose.x + normalize.x * distance * 2
    pointExtend[447] = nose.y + normalize.y * distance * 2

    tempPoint = PointF(pointExtend[58], pointExtend[59])
    normalize = PointUtils.directionTo(tempPoint, nose)
    distance = PointUtils.distance(tempPoint, nose)
    pointExtend[448] = nose.x + normalize.x * distance * 2
    pointExtend[449] = nose.y + normalize.y * distance * 2

    tempPoint = PointF(pointExtend[0], pointExtend[1])
    normalize = PointUtils.directionTo(tempPoint, nose)
    distance = PointUtils.distance(tempPoint, nose)
    pointExtend[450] = nose.x + normalize.x * distance * 2
    pointExtend[451] = nose.y + normalize.y * distance * 2

    tempPoint = PointF(pointExtend[8], pointExtend[9])
    normalize = PointUtils.directionTo(tempPoint, nose)
    distance = PointUtils.distance(tempPoint, nose)
    pointExtend[452] = nose.x + normalize.x * distance * 2
    pointExtend[453] = nose.y + normalize.y * distance * 2


    tempPoint = PointF(pointExtend[20], pointExtend[21])
    normalize = PointUtils.directionTo(tempPoint, nose)
    distance = PointUtils.distance(tempPoint, nose)
    pointExtend[454] = nose.x + normalize.x * distance * 2
    pointExtend[455] = nose.y + normalize.y * distance * 2


    //contour points
    normalize = PointUtils.directionTo(rightEyebowMid, nose)
    distance = PointUtils.distance(rightEyebowMid, nose)
    pointExtend[456] = nose.x + normalize.x * distance * 2
    pointExtend[457] = nose.y + normalize.y * distance * 2

    // Once this step finishes, normalize, tempPoint and distance describe the point at indices
    // 222/223.
    tempPoint = PointF(pointExtend[222], pointExtend[223])
    normalize = PointUtils.directionTo(tempPoint, nose)
    distance = PointUtils.distance(tempPoint, nose)
    pointExtend[458] = nose.x + normalize.x * distance * 3
    pointExtend[459] = nose.y + normalize.y * distance * 3
}

/**
 * Fills the cache only on the first call after ready is cleared, and later calls return at once
 * without using their argument. The cache array is allocated once at extendedSize and then reused,
 * so anyone holding it sees each recomputation in place.
 */
fun extendPointsCached(pointVertexCoord222Normalized: FloatArray) {
    // 只用一个Buffer
    if (!ExtendsPointsHelper.ready) {
        ExtendsPointsHelper.ready = true
        // resetFlags keeps this array, so a new one is allocated only after reset has set it to
        // null.
        if (ExtendsPointsHelper.cache == null) {
            ExtendsPointsHelper.cache = FloatArray(extendedSize)
        }
        extendPoints(pointVertexCoord222Normalized, ExtendsPointsHelper.cache!!)
    }
}
