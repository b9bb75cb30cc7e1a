package com.talvetra.doki.media.entity

/**
 * A face mesh read from the triangulation json files: triangle indices into the landmarks, and
 * the point pairs sampled around the eyes and the lips.
 */
class FaceTriangulationEntity {
    var indexes: ShortArray? = null
    var eyesSamplePoint: ShortArray? = null
    var lipsSample: ShortArray? = null
    var lips: ShortArray? = null

    /** First and last cheek point of the planar x layout, and the count of points (the y offset). */
    var left: Int = 0
    var right: Int = 0
    var landmarks: Int = 0

    /** The chin point. */
    var bottom: Int = 0
}
