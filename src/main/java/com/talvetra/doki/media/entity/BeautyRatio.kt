/*
 * One const Float factor per beauty strength, each inlined where it is read. With every factor at
 * 1, dividing leaves a strength as stored: 0.6 / 1 stays 0.6. Any new or changed factor must stay
 * non-zero, since dividing a Float by 0 gives infinity or NaN instead of a strength in 0..1.
 */
package com.talvetra.doki.media.entity

/**
 * The factor each raw strength of FaceBeautyParams was scaled by; FaceWarpConfig divides by it
 * to get the strength back in 0..1. Strengths are stored unscaled, so each factor is 1.
 */
object BeautyRatio {
    const val BEAUTY_FACE_TYPE_BIG_EYES_RATIO = 1f
    const val BEAUTY_FACE_TYPE_CHIN_RATIO = 1f
    const val BEAUTY_FACE_TYPE_DERMABRASION_RATIO = 1f
    const val BEAUTY_FACE_TYPE_EYES_LIDS = 1f
    const val BEAUTY_FACE_TYPE_EYE_ANGLE_RATIO = 1f
    const val BEAUTY_FACE_TYPE_EYE_BAG_RATIO = 1f
    const val BEAUTY_FACE_TYPE_EYE_DISTANCE_RATIO = 1f
    const val BEAUTY_FACE_TYPE_EYE_HEIGHT_RATIO = 1f
    const val BEAUTY_FACE_TYPE_EYE_SPARKLE_RATIO = 1f
    const val BEAUTY_FACE_TYPE_FACE_CUT_RATIO = 1f
    const val BEAUTY_FACE_TYPE_FACE_ILLUMINATION_RATIO = 1f
    const val BEAUTY_FACE_TYPE_FACE_LIFT_RATIO = 1f
    const val BEAUTY_FACE_TYPE_FOREHEAD_RATIO = 1f
    const val BEAUTY_FACE_TYPE_LIP_SIZE_RATIO = 1f
    const val BEAUTY_FACE_TYPE_LIP_THICKNESS_RATIO = 1f
    const val BEAUTY_FACE_TYPE_MANDIBLE_RATIO = 1f
    const val BEAUTY_FACE_TYPE_NASOLABIAL_FOLDS_RATIO = 1f
    const val BEAUTY_FACE_TYPE_NOSE_BRIDGE_RATIO = 1f
    const val BEAUTY_FACE_TYPE_NOSE_HEIGHT_RATIO = 1f
    const val BEAUTY_FACE_TYPE_NOSE_POINT_RATIO = 1f
    const val BEAUTY_FACE_TYPE_NOSE_SIZE_RATIO = 1f
    const val BEAUTY_FACE_TYPE_NOSE_WIDTH_RATIO = 1f
    const val BEAUTY_FACE_TYPE_SHORTEN_FACE_RATIO = 1f
    /**
     * Belongs with the BeautyFaceID.TEETH_WHITEN key.
     */
    const val BEAUTY_FACE_TYPE_TEETH_WHITEN_RATIO = 1f
    const val BEAUTY_FACE_TYPE_WHITENING_RATIO = 1f
}
