package com.talvetra.doki.filter.makeup.makeup230

/**
 * The type strings are the keys used in makeupMap and intensityMap.
 */
enum class SimpleMakeupType(val type: String) {
    BLUSH("blush"),  // 腮红
    EYEBROW("eyebrow"),  // 眉毛
    EYESHADOW("eyeshadow"),  // 眼影
    LIP("lip"),  // 口红/唇妆
    FACIAL("facial"),  // 粉底
    PUPIL("pupil"),  // 瞳孔
    TEETH("teeth"),
    MAKEUPSTYLE("makeupstyle"),  // 整个妆容
}
