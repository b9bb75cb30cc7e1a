/*
 * Turns stored beauty parameters into per-feature values: getValue maps a BeautyFaceID string to
 * one private getter, and each getter divides the matching FaceBeautyParams field by its
 * BeautyRatio constant. A zero ratio and any unknown id both yield 0, so callers never get
 * Infinity or NaN from this class. The params object is made once per instance and read on every
 * call, with nothing cached, so results follow whatever its fields hold at the time.
 */
package com.talvetra.doki.config

import com.talvetra.doki.media.entity.BeautyFaceID
import com.talvetra.doki.media.entity.BeautyRatio
import com.talvetra.doki.media.entity.FaceBeautyParams

class FaceWarpConfig:IFaceWarpConfig {
    /**
     * Owned by this config and built with FaceBeautyParams defaults; the IFaceWarpConfig contract
     * exposes it, so callers reach the same object the getters read.
     */
    override val params  = FaceBeautyParams()

    /**
     * Worked case: if params.eye_size_ held 0.3 and BEAUTY_FACE_TYPE_BIG_EYES_RATIO were 0.6,
     * getValue(BeautyFaceID.BIG_EYE) would go through bigEyes and return 0.3 / 0.6 = 0.5.
     */
    override fun getValue(id: String): Float {

        return when (id) {
            BeautyFaceID.SKIN -> {
                skinSmooth
            }
            BeautyFaceID.SKIN_COLOR -> {
                skinWhitening
            }
            BeautyFaceID.NASOLABIAL_FOLDS -> {
                nasolabialFolds
            }
            BeautyFaceID.THIN_FACE -> {
                thinFace
            }
            BeautyFaceID.JAW_SHAPE -> {
                jawShape
            }
            BeautyFaceID.CHIN_LENGTH -> {
                chinLength
            }
            BeautyFaceID.FOREHEAD -> {
                forehead
            }
            BeautyFaceID.SHORTEN_FACE -> {
                shortenFace
            }
            // FACE_WIDTH is served by faceLift, which reads params.face_width_; jawShape reads
            // that same field with another divisor, so JAW_SHAPE and FACE_WIDTH report different
            // numbers from one stored value.
            BeautyFaceID.FACE_WIDTH -> {
                faceLift
            }
            BeautyFaceID.EYE_SPARKLE -> {
                eyeSparkle
            }
            BeautyFaceID.BIG_EYE -> {
                bigEyes
            }
            BeautyFaceID.EYE_HEIGHT -> {
                eyeHeight
            }
            BeautyFaceID.EYE_TILT -> {
                eyeTilt
            }
            BeautyFaceID.EYE_DISTANCE -> {
                eyeDistance
            }
            // The two eye smoothing ids read separate fields, eyesAreaAmount through eyeBags and
            // eye_lids through eyeLids.
            BeautyFaceID.SKIN_SMOOTHING_EYES -> {
                eyeBags
            }
            BeautyFaceID.SKIN_SMOOTHING_EYES_LIDS -> {
                eyeLids
            }
            BeautyFaceID.NOSE_LIFT -> {
                noseLift
            }
            BeautyFaceID.NOSE_SIZE -> {
                noseSize
            }
            BeautyFaceID.NOSE_WIDTH -> {
                noseWidth
            }
            BeautyFaceID.NOSE_RIDGE_WIDTH -> {
                noseRidgeWidth
            }
            BeautyFaceID.NOSE_TIP_SIZE -> {
                noseTipSize
            }
            BeautyFaceID.LIP_THICKNESS -> {
                lipThickness
            }
            BeautyFaceID.MOUTH_SIZE -> {
                lipSize
            }
            BeautyFaceID.TEETH_WHITEN -> {
                teethWhiten
            }
            BeautyFaceID.FACE_ILLUMINATION -> {
                faceIllumination
            }
            else -> {
                // Ids with no branch above fall through here and read as 0 instead of throwing.
                0f
            }
        }
    }
    private val lipSize:Float
     get() = BeautyRatio.run {
          // Float division by 0f would give Infinity or NaN, so a zero ratio short-circuits to 0;
          // every getter below repeats this guard.
          if(BEAUTY_FACE_TYPE_LIP_SIZE_RATIO!=0f)
              params.lip_size_ / BEAUTY_FACE_TYPE_LIP_SIZE_RATIO
          else 0f
      }

    private val faceLift:Float
     get() = BeautyRatio.run {
           // Same source field as jawShape, divided by the face lift ratio instead of the face cut
           // ratio.
           if(BEAUTY_FACE_TYPE_FACE_LIFT_RATIO!=0f)
               params.face_width_ / BEAUTY_FACE_TYPE_FACE_LIFT_RATIO
           else 0f
       }
    private val thinFace:Float
        get() = BeautyRatio.run {
            // Example: an mm_thin_face_ of 0.2 over a mandible ratio of 0.4 gives 0.5; nothing
            // clamps the result, so a negative stored value stays negative.
            if(BEAUTY_FACE_TYPE_MANDIBLE_RATIO!=0f)
                params.mm_thin_face_ / BEAUTY_FACE_TYPE_MANDIBLE_RATIO
            else 0f
        }

    private val bigEyes:Float
        get()  = BeautyRatio.run {
            if(BEAUTY_FACE_TYPE_BIG_EYES_RATIO!=0f)
                 params.eye_size_ / BEAUTY_FACE_TYPE_BIG_EYES_RATIO
            else 0f
        }

    private val chinLength:Float
        get() = BeautyRatio.run {
            if(BEAUTY_FACE_TYPE_CHIN_RATIO!=0f)
                params.chin_length_ / BEAUTY_FACE_TYPE_CHIN_RATIO
            else 0f
        }

    private val skinSmooth:Float
        get() = BeautyRatio.run {
            // Results can exceed 1 when the stored value is larger than its ratio, for instance
            // 0.9 / 0.6 = 1.5.
            if(BEAUTY_FACE_TYPE_DERMABRASION_RATIO!=0f)
                 params.skin_smooth / BEAUTY_FACE_TYPE_DERMABRASION_RATIO
            else 0f
        }

    private val faceIllumination:Float
        get() = BeautyRatio.run {
            if(BEAUTY_FACE_TYPE_FACE_ILLUMINATION_RATIO!=0f)
                 params.faceIllumination / BEAUTY_FACE_TYPE_FACE_ILLUMINATION_RATIO
            else 0f
        }
    private val nasolabialFolds:Float
        get() = BeautyRatio.run {
            if(BEAUTY_FACE_TYPE_NASOLABIAL_FOLDS_RATIO!=0f)
                params.nasolabialFoldsAmount / BEAUTY_FACE_TYPE_NASOLABIAL_FOLDS_RATIO
            else 0f
        }
    private val jawShape:Float
        get() = BeautyRatio.run {
            // Divides the shared face_width_ field by the face cut ratio, which is what separates
            // JAW_SHAPE from FACE_WIDTH.
            if(BEAUTY_FACE_TYPE_FACE_CUT_RATIO!=0f)
                params.face_width_ / BEAUTY_FACE_TYPE_FACE_CUT_RATIO
            else 0f
        }
    private val forehead:Float
        get() = BeautyRatio.run {
            if(BEAUTY_FACE_TYPE_FOREHEAD_RATIO!=0f)
                params.forehead_ud_ / BEAUTY_FACE_TYPE_FOREHEAD_RATIO
            else 0f
        }
    private val shortenFace:Float
        get() = BeautyRatio.run {
            if(BEAUTY_FACE_TYPE_SHORTEN_FACE_RATIO!=0f)
                params.short_face_ / BEAUTY_FACE_TYPE_SHORTEN_FACE_RATIO
            else 0f
        }
    private val eyeSparkle:Float
        get() =  BeautyRatio.run {
            if(BEAUTY_FACE_TYPE_EYE_SPARKLE_RATIO!=0f)
                params.eyeSparkle / BEAUTY_FACE_TYPE_EYE_SPARKLE_RATIO
            else 0f
        }
    private val eyeHeight:Float
        get() =  BeautyRatio.run {
            if(BEAUTY_FACE_TYPE_EYE_HEIGHT_RATIO!=0f)
                params.eyeHeight / BEAUTY_FACE_TYPE_EYE_HEIGHT_RATIO
            else 0f
        }
    private val eyeTilt:Float
        get() =  BeautyRatio.run {
            // The stored field is eye_tilt_ratio_ while the divisor is the eye angle ratio; with a
            // positive divisor the sign of the tilt is kept, e.g. -0.1 / 0.5 = -0.2.
            if(BEAUTY_FACE_TYPE_EYE_ANGLE_RATIO!=0f)
                params.eye_tilt_ratio_ / BEAUTY_FACE_TYPE_EYE_ANGLE_RATIO
            else 0f
        }
    private val eyeDistance:Float
        get() =  BeautyRatio.run {
            if(BEAUTY_FACE_TYPE_EYE_DISTANCE_RATIO!=0f)
                params.eye_distance_ / BEAUTY_FACE_TYPE_EYE_DISTANCE_RATIO
            else 0f
        }
    private val eyeBags:Float
        get() =  BeautyRatio.run {
            if(BEAUTY_FACE_TYPE_EYE_BAG_RATIO!=0f)
                params.eyesAreaAmount / BEAUTY_FACE_TYPE_EYE_BAG_RATIO
            else 0f
        }
    private val eyeLids:Float
        get() =  BeautyRatio.run {
            // This divisor lacks the _RATIO suffix of its siblings but is checked for zero and
            // used the same way.
            if(BEAUTY_FACE_TYPE_EYES_LIDS!=0f)
                params.eye_lids / BEAUTY_FACE_TYPE_EYES_LIDS
            else 0f
        }
    private val noseWidth:Float
        get() =  BeautyRatio.run {
            if(BEAUTY_FACE_TYPE_NOSE_WIDTH_RATIO!=0f)
                params.nose_width_ / BEAUTY_FACE_TYPE_NOSE_WIDTH_RATIO
            else 0f
        }
    private val noseLift:Float
        get() =  BeautyRatio.run {
            if(BEAUTY_FACE_TYPE_NOSE_HEIGHT_RATIO!=0f)
                params.nose_lift_ / BEAUTY_FACE_TYPE_NOSE_HEIGHT_RATIO
            else 0f
        }
    private val noseSize:Float
        get() =  BeautyRatio.run {
            if(BEAUTY_FACE_TYPE_NOSE_SIZE_RATIO!=0f)
                params.nose_size_ / BEAUTY_FACE_TYPE_NOSE_SIZE_RATIO
            else 0f
        }
    private val noseRidgeWidth:Float
        get() =  BeautyRatio.run {
            if(BEAUTY_FACE_TYPE_NOSE_BRIDGE_RATIO!=0f)
                params.nose_ridge_width_ / BEAUTY_FACE_TYPE_NOSE_BRIDGE_RATIO
            else 0f
        }
    private val noseTipSize:Float
        get() =  BeautyRatio.run {
            if(BEAUTY_FACE_TYPE_NOSE_POINT_RATIO!=0f)
                params.nose_tip_size_ / BEAUTY_FACE_TYPE_NOSE_POINT_RATIO
            else 0f
        }
    private val lipThickness:Float
        get() =  BeautyRatio.run {
            if(BEAUTY_FACE_TYPE_LIP_THICKNESS_RATIO!=0f)
                 params.lip_thickness_ / BEAUTY_FACE_TYPE_LIP_THICKNESS_RATIO
            else 0f
        }
    private val skinWhitening:Float
        get() =  BeautyRatio.run {
            // SKIN_COLOR in getValue resolves here, not to a field named after the id.
            if(BEAUTY_FACE_TYPE_WHITENING_RATIO!=0f)
                params.skin_whitening / BEAUTY_FACE_TYPE_WHITENING_RATIO
            else 0f
        }
    private val teethWhiten:Float
        get() =  BeautyRatio.run {
            // Last of the getters; TEETH_WHITEN reads params.teeth_whiten scaled by its own ratio
            // under the same zero check.
            if(BEAUTY_FACE_TYPE_TEETH_WHITEN_RATIO!=0f)
                params.teeth_whiten / BEAUTY_FACE_TYPE_TEETH_WHITEN_RATIO
            else 0f
        }
}
