/*
 * Named string values for blend, lip, eye, pupil, face, eyebrow and teeth types, gathered in one
 * singleton object so every caller reads the same set.
 */
package com.talvetra.doki.media.entity

object MetaDataConstants {
    val TYPE_BLEND = "Blend"
    val TYPE_LUT_BLEND = "LutBlend"
    val TYPE_LIP_STICK = "LipStick"
    val TYPE_EYES_AREA_BLEND = "EyesAreaBlend"
    val TYPE_PUPIL = "Pupil"
    val TYPE_PUPIL_BLEND = "PupilBlend"
    val TYPE_FACE_HIGH_LIGHT_SHADOW = "FaceHighlightShadow"
    val TYPE_DEFAULT_FACE_BLUSH = "DefaultFaceBlush"
    val TYPE_EYEBROW_BLEND = "EyeBrowBlend"
    val TYPE_TEETH = "Teeth"
    val TYPE_BLEND_AWEME = "BeautyBlend"
    val TYPE_SCREEN_BLEND_AWEME = "BeautyScreenBlend"
    val TYPE_BLEND_SOFTLIGHT = "BeautySoftLightBlend"

    /**
     * The landmark type is kept separate from the blend and feature type names above.
     */
    val LANDMARK_TYPE_FACE = "makeup"
}
