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
}
