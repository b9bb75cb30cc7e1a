/*
 * Turns a MakeupLayer into pupil blend programs. For every resource name it adds a left-eye
 * program and then a right-eye program that share one image, so n names give 2n programs in name
 * order. Programs are cleared first, so a null layer or missing metadata, names or parameters
 * leaves the group empty. An empty name list also yields no programs.
 */
package com.talvetra.doki.filter.makeup

import com.talvetra.doki.filter.basic.MetaDataGroupProgram
import com.talvetra.doki.filter.program.PupilBlendProgram
import com.talvetra.doki.media.entity.MakeupLayer

import java.io.File

/**
 * Des: 美瞳
 **/
class PupilBlendProgramGroup : MetaDataGroupProgram() {

    override fun applyMakeupLayer(lipStickBean: MakeupLayer?) {
        clearPrograms()
        if (lipStickBean == null || lipStickBean.metaData == null ||
            lipStickBean.metaData!!.resourceNames == null || lipStickBean.metaData!!.parameters == null) {
            return
        }

        val resources = lipStickBean.metaData!!.resourceNames!!
        for (resource in resources) {
            // The directory and name are joined with File.separator, unlike the plain
            // concatenation in the other makeup groups.
            val imgPath =
                "" + lipStickBean.path + File.separator + resource
            val pupilBlendProgramLeft = PupilBlendProgram()
            pupilBlendProgramLeft.setLeftEye(true)
            pupilBlendProgramLeft.setImagePath(imgPath)
            addProgram(pupilBlendProgramLeft)

            val pupilBlendProgramRight = PupilBlendProgram()
            pupilBlendProgramRight.setLeftEye(false)
            pupilBlendProgramRight.setImagePath(imgPath)
            addProgram(pupilBlendProgramRight)
        }

    }
}
