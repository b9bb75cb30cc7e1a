package com.talvetra.doki.media.entity

/**
 * type starts empty; the values in its doc are the strings held by MakeupStyle.
 */
class BlendParameter{
    /**blend样式类型：
     * "makeup_type_blend",
    "makeup_type_eye_blend",
    "makeup_type_pupil",
    "makeup_type_lip_stick"
     */
    var type:String = ""
}
