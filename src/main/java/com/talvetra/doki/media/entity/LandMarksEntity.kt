package com.talvetra.doki.media.entity

/**
 * A landmark set read from the triangulation json files: interleaved x,y coordinates.
 */
class LandMarksEntity {
    var landmarks: FloatArray? = null
}
