/*
 * Builds two PupilProgram instances from a layer's first resource image, one with setLeftEye(true)
 * and one with false. Both use the same mask texture, the textOutID of textureFilter. The texture
 * filter may be set before or after the layer: setTextureFilter updates programs that already
 * exist, and applyMakeupLayer reads whatever filter is stored. Intensity reaches the programs
 * through the base class and reaches the texture filter when it implements IntensityInterface.
 */
package com.talvetra.doki.filter.makeup

import com.talvetra.doki.filter.basic.IntensityInterface
import com.talvetra.doki.filter.basic.MetaDataGroupProgram
import com.talvetra.doki.filter.program.PupilProgram
import com.talvetra.doki.media.entity.MakeupLayer

import project.android.imageprocessing.input.GLTextureOutputRenderer

class PupilProgramGroup : MetaDataGroupProgram() {

    private var textureFilter: GLTextureOutputRenderer? = null
    private var pupilProgramHighlight: PupilProgram? = null
    private var pupilProgramPlain: PupilProgram? = null

    override fun applyMakeupLayer(lipStickBean: MakeupLayer?) {
        clearPrograms()
        if (lipStickBean == null || lipStickBean.metaData == null ||
            lipStickBean.metaData!!.resourceNames == null || lipStickBean.metaData!!.resourceNames!!.isEmpty() ||
            lipStickBean.metaData!!.parameters == null) {

            return
        }

        // The layer path and the first resource name are joined with no separator; any further
        // names are ignored.
        val imgPath = "" + lipStickBean.path + lipStickBean.metaData!!.resourceNames!![0]

        pupilProgramHighlight = PupilProgram()
        pupilProgramHighlight?.setLeftEye(true)

        pupilProgramPlain = PupilProgram()
        pupilProgramPlain?.setLeftEye(false)

        pupilProgramHighlight?.setImagePath(imgPath)
        pupilProgramPlain?.setImagePath(imgPath)

        // With no texture filter set yet, null is passed as the mask texture.
        pupilProgramHighlight?.setMaskTexture(textureFilter?.textOutID)
        pupilProgramPlain?.setMaskTexture(textureFilter?.textOutID)

        addProgram(pupilProgramHighlight!!)
        addProgram(pupilProgramPlain!!)
    }

    override fun applyIntensity(intensity: Float) {
        super.applyIntensity(intensity)
        if (textureFilter is IntensityInterface) {
            (textureFilter as IntensityInterface).applyIntensity(intensity)
        }
    }

    fun setTextureFilter(textureFilter: GLTextureOutputRenderer) {
        this.textureFilter = textureFilter
        pupilProgramHighlight?.setMaskTexture(textureFilter.textOutID)
        pupilProgramPlain?.setMaskTexture(textureFilter.textOutID)
    }
}
