/*
 * Fans face parameters, intensity and face-detection info out to the children that implement the
 * matching interface, and skips the others. Only children present at the time of each call receive
 * it.
 */
package com.talvetra.doki.filter.basic

import com.core.glcore.cv.FaceDetectInterface
import com.core.glcore.cv.MMCVInfo
import com.talvetra.doki.media.entity.FaceParameter
import com.talvetra.doki.media.entity.MakeupLayer

/**
 * @desc 单脸元数据基类滤镜。作为接收元数据的类
 */
abstract class MetaDataGroupProgram : GroupProgram(), SingleFaceParameterInterface, IntensityInterface, FaceDetectInterface {

    var tag : String? = null

    abstract fun applyMakeupLayer( layer: MakeupLayer? )

    override fun addFaceParameter( param: FaceParameter ) {
        programs.forEach {
            if (it is SingleFaceParameterInterface) {
                it.addFaceParameter(param)
            }
        }
    }

    /**
     * Setting this stores the value and forwards it; children added later do not receive it until
     * it is set again.
     */
    var intensity: Float = 1f
        set(value) {
            field = value
            programs.forEach {
                if( it is IntensityInterface ) {
                    it.applyIntensity(field)
                }
            }
        }

    /**
     * Forwards the value without updating the stored intensity property.
     */
    override fun applyIntensity( intensity: Float ) {
        programs.forEach{
            if( it is IntensityInterface ) {
                it.applyIntensity(intensity)
            }
        }
    }

    override fun setMMCVInfo( params: MMCVInfo? ) {
        programs.forEach {
            if( it is FaceDetectInterface ) {
                it.setMMCVInfo( params )
            }
        }
    }

}
