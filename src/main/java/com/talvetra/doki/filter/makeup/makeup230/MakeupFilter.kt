/*
 * Wraps an IMakeup, delegating its members, and turns its MakeUp into programs run by the
 * alternating chain of MakeupBasicProgramFilter. On each face update it first rebuilds the program
 * list from MakeupStore, but only when the wrapped MakeupMaker reports changed layers. It then
 * hands the face data and a per-type intensity to each program. Intensities and the lip texture
 * type are only stored by their setters and take effect on the next face update.
 */
package com.talvetra.doki.filter.makeup.makeup230

import com.core.glcore.cv.FaceDetectInterface
import com.core.glcore.cv.MMCVInfo
import com.talvetra.doki.filter.basic.AbsBasicProgram
import com.talvetra.doki.filter.basic.SingleFaceParameterInterface
import com.talvetra.doki.filter.makeup.makeup230.groupprogram.GroupBaseProgram
import com.talvetra.doki.filter.makeup.makeup230.groupprogram.LipStickGroupProgram
import com.talvetra.doki.media.MakeupStore
import com.talvetra.doki.media.entity.FaceParameter
import com.talvetra.doki.media.entity.MakeOuterMetaData
import com.talvetra.doki.media.entity.MakeUp

class MakeupFilter(private val makeup: IMakeup) : MakeupBasicProgramFilter(true), IMakeup by makeup, FaceDetectInterface, SingleFaceParameterInterface {

    /**
     * Keyed by makeup type string; a missing key leaves a program's intensity unchanged.
     */
    val intensityMap by lazy { HashMap<String, Float>() }
    private val loadedPaths = mutableListOf<String>()
    private var lipTextureType = 0

    private fun applyMakeup(parameter: FaceParameter) {
        // Rebuilding only on the dirty flag keeps the existing programs across frames when nothing
        // was loaded or removed.
        if (!consumeDirtyFlag(makeUp)) return

        destroyPrograms()
        val list = MakeupStore.getMakeup220Program(makeUp)
        programs = list as MutableList<AbsBasicProgram>
    }

    private fun applyFaceParameter(program : AbsBasicProgram, param: FaceParameter, intensity: Float?){
        if (program is SingleFaceParameterInterface) {
            program.addFaceParameter(param)
            if(program is GroupBaseProgram && intensity != null){
                program.intensity = intensity
            }
        }
    }

    private fun consumeDirtyFlag(up: MakeUp): Boolean {
        // With any other IMakeup implementation, the program list is never rebuilt.
        if (makeup !is MakeupMaker) return false
        // Reading the flag clears it, so one change causes exactly one rebuild.
        return if (makeup.isDirty) {
            makeup.isDirty = false
            true
        } else {
            false
        }
    }

    fun changeLipTextureType(type: Int){
        this.lipTextureType = type
    }

    override fun destroy() {
        super.destroy()
        loadedPaths.clear()
    }

    override fun addFaceParameter(faceParameter: FaceParameter) {
        applyMakeup(faceParameter)
        // The wrapped makeup must be a MakeupMaker here or the cast throws. A combined style uses
        // the MAKEUPSTYLE intensity for every program. Otherwise each program looks up its own
        // type, which requires each program to be a GroupBaseProgram.
        if((makeup as MakeupMaker).makeupMap.containsKey(SimpleMakeupType.MAKEUPSTYLE.type)){
            programs.forEach {
                applyFaceParameter(it, faceParameter, intensityMap[SimpleMakeupType.MAKEUPSTYLE.type])
            }
        }else{
            programs.forEach {
                applyFaceParameter(it, faceParameter, intensityMap[(it as GroupBaseProgram).getMakeupType().type])
                if(it is LipStickGroupProgram){
                    // The stored lip texture type is passed to lipstick programs after their face
                    // parameter and intensity.
                    it.setIntensity(lipTextureType)
                }
            }
        }
    }

    override fun loadMakeup(sourcePath: String, makeMetaData: MakeOuterMetaData) {
        makeup.loadMakeup(sourcePath, makeMetaData)
    }


    override fun setMMCVInfo(info: MMCVInfo?) {
        programs.forEach {
            if (it is FaceDetectInterface) {
                it.setMMCVInfo(info)
            }
        }
    }

    fun setIntensity(path: String, value: Float){
        intensityMap[path] = value
    }

}
