/*
 * Holds the four makeup style type strings that are listed for BlendParameter.type; they are
 * readable anywhere but settable only here.
 */
package com.talvetra.doki.media.constant

object MakeupStyle {

    var blendType = "makeup_type_blend"
        private set
    var eyeBlendType = "makeup_type_eye_blend"
        private set
    var pupilType = "makeup_type_pupil"
        private set
    var lipStickType = "makeup_type_lip_stick"
        private set
}
