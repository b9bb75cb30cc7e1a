package com.talvetra.doki.filter.makeup

import com.core.glcore.cv.FaceDetectInterface
import com.core.glcore.cv.MMCVInfo
import com.talvetra.doki.filter.basic.BasicProgramFilter
import com.talvetra.doki.filter.basic.SingleFaceParameterInterface
import com.talvetra.doki.media.MakeupStore
import com.talvetra.doki.media.entity.FaceParameter
import com.talvetra.doki.media.entity.MakeupLayer

/**
 * Draws one face's makeup (MakeupStore.getFaceMakeupPrograms: the face's layers, teeth left out)
 * over the frame, each program overlaid on the face region. The programs are rebuilt when the
 * face's layers change, and get the face and the detector's info each frame.
 */
class CXFaceMakeupFilter : BasicProgramFilter(true), FaceDetectInterface, SingleFaceParameterInterface {

    private var layers: List<MakeupLayer>? = null
    private var mmcvInfo: MMCVInfo? = null

    override fun addFaceParameter(faceParameter: FaceParameter) {
        val current = faceParameter.makeUp.layersList.toList()
        if (current != layers) {
            layers = current
            destroyPrograms()
            programs = MakeupStore.getFaceMakeupPrograms(faceParameter) ?: mutableListOf()
            setMMCVInfo(mmcvInfo)
        }
        programs.forEach {
            if (it is SingleFaceParameterInterface) {
                it.addFaceParameter(faceParameter)
            }
        }
    }

    override fun setMMCVInfo(info: MMCVInfo?) {
        mmcvInfo = info
        programs.forEach {
            if (it is FaceDetectInterface) {
                it.setMMCVInfo(info)
            }
        }
    }

    override fun destroy() {
        super.destroy()
        layers = null
    }
}
