package com.galravan.beauty.module.beauty

import com.talvetra.doki.filter.makeup.makeup230.SimpleMakeupType

/**
 * type is each entry's string key, and changing one changes the key that every reader of type
 * sees. The makeup entries take their keys from SimpleMakeupType, so those two enums share strings
 * for the same makeup kind. MAKEUP_LUT is the only makeup entry with its own literal, "makeuplut".
 */
enum class SimpleBeautyType(val type: String) {
    /** 美白 */
    SKIN_WHITENING("skin_whitening"),
    /** 磨皮 */
    SKIN_SMOOTH("skin_smooth"),
    /** 锐化 */
    SHARPEN("sharpen"),
    /** 大眼 */
    BIG_EYE("big_eye"),
    /** 瘦脸 */
    THIN_FACE("thin_face"),
    /** 红润 */
    RUDDY("ruddy"),

    /** 下颌骨 */
    JAW_SHAPE("jaw_shape"),
    /** 脸颊宽 */
    FACE_WIDTH("face_width"),
    /** 下巴长 */
    CHIN_LENGTH("chin_length"),
    /** 额头 */
    FOREHEAD("forehead"),
    /** 短脸 */
    SHORTEN_FACE("shorten_face"),
    /** 眼睛倾斜 */
    EYE_TILT("eye_tilt"),
    /** 眼睛间距 */
    EYE_DISTANCE("eye_distance"),
    /** 鼻子提升 */
    NOSE_LIFT("nose_lift"),
    /** 鼻子尺寸 */
    NOSE_SIZE("nose_size"),
    /** 鼻子宽度 */
    NOSE_WIDTH("nose_width"),
    /** 鼻梁 */
    NOSE_RIDGE_WIDTH("nose_ridge_width"),
    /** 鼻尖 */
    NOSE_TIP_SIZE("nose_tip_size"),
    /** 唇厚 */
    LIP_THICKNESS("lip_thickness"),
    /** 嘴型 */
    MOUTH_SIZE("mouth_size"),
    /** 法令纹 */
    NASOLABIAL_FOLDS("nasolabial_folds"),
    /** 眼睛高 */
    EYE_HEIGHT("eye_height"),
    /** 眼睛亮 */
    EYE_BRIGHT("eye_bright"),
    /** 眼下磨皮 */
    SKIN_SMOOTHING_EYES("skin_smoothing_eyes"),
    /** 颧骨 */
    CHEEKBONE_WIDTH("cheekbone_width"),
    /** 下巴 */
    JAW_WIDTH("jaw_width"),
    /** 牙齿 */
    TEETH_WHITE("teeth_white"),


    /** 腮红 */
    MAKEUP_BLUSH(SimpleMakeupType.BLUSH.type),
    /** 眼眉 */
    MAKEUP_EYEBOW(SimpleMakeupType.EYEBROW.type),
    /** 眼影 */
    MAKEUP_EYESHADOW(SimpleMakeupType.EYESHADOW.type),
    /** 口红 */
    MAKEUP_LIP(SimpleMakeupType.LIP.type),
    /** 组合：腮红，眉毛，眼影，唇膏 */
    MAKEUP_FACIAL(SimpleMakeupType.FACIAL.type),
    /** 美瞳 */
    MAKEUP_PUPIL(SimpleMakeupType.PUPIL.type),
    /** 整体 */
    MAKEUP_STYLE(SimpleMakeupType.MAKEUPSTYLE.type),
    /** LUT */
    MAKEUP_LUT("makeuplut")
}
