/*
 * 2D vector helpers over PointF for landmark math; each returns a new PointF except scale, which
 * changes and returns its argument.
 */
package com.talvetra.doki.filter.makeup.makeup230.utils

import android.graphics.PointF

object PointUtils {
    fun add(pointA: PointF, pointB: PointF): PointF {
        val pointF = PointF()
        pointF.x = pointA.x + pointB.x
        pointF.y = pointA.y + pointB.y
        return pointF
    }

    /**
     * The sign shows which side of A the vector B lies on; for example (1, 0) × (0, 1) = 1.
     */
    fun cross(pointA: PointF, pointB: PointF): Float {
        return pointA.x * pointB.y - pointA.y * pointB.x
    }

    fun dot(pointA: PointF, pointB: PointF): Float {
        return pointA.x * pointB.x + pointA.y * pointB.y
    }

    /**
     * hypot is computed in double and then rounded to Float.
     */
    fun distance(point1: PointF, point2: PointF): Float {
        return Math.hypot(
            (point1.x - point2.x).toDouble(),
            (point1.y - point2.y).toDouble()
        ).toFloat()
    }

    /**
     * t = 0 gives A, t = 1 gives B and t = 0.5 the midpoint; values outside 0..1 extrapolate.
     */
    fun lerp(pointA: PointF, pointB: PointF, t: Float): PointF {
        val newPoint = PointF()
        newPoint.x = pointA.x * (1 - t) + pointB.x * t
        newPoint.y = pointA.y * (1 - t) + pointB.y * t
        return newPoint
    }

    fun scale(pointA: PointF, scale: Float): PointF {
        pointA.x *= scale
        pointA.y *= scale
        return pointA
    }

    /**
     * Unit vector pointing from B toward A; for example A (3, 4) and B (0, 0) give (0.6, 0.8).
     * When A equals B, dis is 0 and both components are NaN.
     */
    fun directionTo(pointA: PointF, pointB: PointF): PointF {
        val point = PointF()
        val dis = distance(pointA, pointB)
        point.x = (pointA.x - pointB.x) / dis
        point.y = (pointA.y - pointB.y) / dis
        return point
    }
}
