/*
 * String keys naming each per-face beauty strength, each value the lowercase form of its name.
 * Anything matching keys by text depends on these exact spellings, so editing a value changes
 * which strength the key reaches.
 */
package com.talvetra.doki.media.entity

/**
 * Keys of the face beauty strengths that FaceWarpConfig.getValue answers.
 */
object BeautyFaceID {
    const val BIG_EYE = "big_eye"
    const val CHIN_LENGTH = "chin_length"
    const val EYE_DISTANCE = "eye_distance"
    const val EYE_HEIGHT = "eye_height"
    const val EYE_SPARKLE = "eye_sparkle"
    const val EYE_TILT = "eye_tilt"
    const val FACE_ILLUMINATION = "face_illumination"
    const val FACE_WIDTH = "face_width"
    const val FOREHEAD = "forehead"
    const val JAW_SHAPE = "jaw_shape"
    const val LIP_THICKNESS = "lip_thickness"
    const val MOUTH_SIZE = "mouth_size"
    const val NASOLABIAL_FOLDS = "nasolabial_folds"
    const val NOSE_LIFT = "nose_lift"
    const val NOSE_RIDGE_WIDTH = "nose_ridge_width"
    const val NOSE_SIZE = "nose_size"
    const val NOSE_TIP_SIZE = "nose_tip_size"
    const val NOSE_WIDTH = "nose_width"
    const val SHORTEN_FACE = "shorten_face"
    const val SKIN = "skin"
    const val SKIN_COLOR = "skin_color"
    const val SKIN_SMOOTHING_EYES = "skin_smoothing_eyes"
    const val SKIN_SMOOTHING_EYES_LIDS = "skin_smoothing_eyes_lids"
    /**
     * Spelled like the teeth_whiten field of FaceBeautyParams.
     */
    const val TEETH_WHITEN = "teeth_whiten"
    const val THIN_FACE = "thin_face"
}
