/*
 * Builds the lipstick makeup from one MakeupLayer as three programs: a lipstick program, a lips
 * program and a tooth program, added in that order. The three creators share one list of resource
 * paths, filled on first use from FilterResourceLoadHelper.getSecondResourcePaths. Index 0 or 1 of
 * that list is the vertex path, chosen by the mask type; index 2 is the tooth path and index 3 is
 * the lips mask. The layer's highLighted flag turns the lips program on or off. Its lip texture is
 * the glow mask filter's textOutID, which can be set before or after the layer is applied.
 */
package com.talvetra.doki.filter.makeup

import android.text.TextUtils

import com.talvetra.doki.filter.FilterResourceLoadHelper
import com.talvetra.doki.filter.basic.AbsBasicProgram
import com.talvetra.doki.filter.basic.IntensityInterface
import com.talvetra.doki.filter.basic.MetaDataGroupProgram
import com.talvetra.doki.filter.program.LipStickProgram
import com.talvetra.doki.filter.program.LipStickToothProgram
import com.talvetra.doki.filter.program.LipsProgram
import com.talvetra.doki.media.entity.MakeupLayer

/**
 * Des: 口红组合效果 口红，唇部高光，牙齿
 */
open class LipStickProgramGroup : MetaDataGroupProgram() {
    // 高光遮罩
    private var glowMaskFilter: GlowMaskFilter? = null
    /**
     * Mirrors the layer's highLighted parameter and is reset to false whenever a layer is
     * rejected.
     */
    private var highlighted: Boolean = false
    //资源path
    private var makeupResources: List<String>? = null
    // 依次为口红，唇部，牙齿
    private var lipStickProgram: AbsBasicProgram? = null
    private var lipsProgram: LipsProgram? = null
    private var toothProgram: AbsBasicProgram? = null

    /**
     * Existing programs are cleared first. A null layer, missing metadata, missing or empty
     * resource names, or missing parameters therefore leaves the group empty instead of keeping
     * the previous lipstick.
     */
    override fun applyMakeupLayer(lipStickBean: MakeupLayer?) {
        clearPrograms()
        if (lipStickBean == null || lipStickBean.metaData == null ||
                lipStickBean.metaData!!.resourceNames == null || lipStickBean.metaData!!.resourceNames!!.isEmpty() ||
                lipStickBean.metaData!!.parameters == null) {
            highlighted = false
            return
        }

        lipStickProgram = createLipStickProgram(lipStickBean)
        lipsProgram = createLipsProgram(lipStickBean) as LipsProgram
        // 是否开启高光
        highlighted = lipStickBean.metaData!!.parameters!!.highLighted
        if (highlighted) lipsProgram!!.enable() else  lipsProgram!!.disable()
        toothProgram = createToothProgram(lipStickBean)

        // The lips program is added even when disabled, so the group always holds exactly three
        // programs after a valid layer.
        addProgram(lipStickProgram!!)
        addProgram(lipsProgram!!)
        addProgram(toothProgram!!)
    }

    private fun createLipStickProgram(lipStickBean: MakeupLayer): AbsBasicProgram {
        val lipStickProgram = LipStickProgram()
        // Resource paths are fetched once and cached for the lipstick, lips and tooth programs.
        if (makeupResources == null) makeupResources = FilterResourceLoadHelper.getSecondResourcePaths()
        // The layer path and the first resource name are joined directly, with no separator, so
        // the path must already end with one.
        var imgPath = "" + lipStickBean.path + lipStickBean.metaData!!.resourceNames!![0]
        var shapePath = ""
        var blendMode = ""
        if (lipStickBean.metaData!!.resourceNames!!.size > 1) {
            // The blend mode is the text between the first and second dots of the second resource
            // name: "shape.multiply.png" gives "multiply". That name must contain a dot.
            blendMode =  lipStickBean.metaData!!.resourceNames!![1].split(".").get(1)
            shapePath =  "" +  lipStickBean.path +  lipStickBean.metaData!!.resourceNames!![1]
        }

        val maskType: String?  = lipStickBean.metaData!!.parameters!!.maskType
        val vertex: String
        // Null, empty or any mask type other than "yc" (any case, after lowercase) picks cached
        // path 0 as the vertex. "yc" picks path 1. With no cached paths the vertex is an empty
        // string.
        if (TextUtils.isEmpty(maskType) || !TextUtils.equals(maskType!!.lowercase(), "yc")) {
            vertex = if (makeupResources != null && makeupResources!!.isNotEmpty()) makeupResources!![0] else ""
        } else {
            vertex = if (makeupResources != null && makeupResources!!.isNotEmpty()) makeupResources!![1] else ""
        }

        lipStickProgram.setPaths(vertex, imgPath, shapePath)
        lipStickProgram.setBlendMode(blendMode)
        return lipStickProgram
    }

    private fun createLipsProgram(lipStickBean: MakeupLayer): AbsBasicProgram {
        val lipsProgram = LipsProgram()
        if (makeupResources == null) makeupResources = FilterResourceLoadHelper.getSecondResourcePaths()
        // The fourth cached path is the lips highlight mask. No cached paths leaves it unset.
        lipsProgram.setMaskPath(if (makeupResources != null && makeupResources!!.isNotEmpty()) makeupResources!![3] else null)
        // Without a glow mask filter yet, the lip index stays unset until setGlowMaskFilter
        // supplies it.
        if (glowMaskFilter != null) {
            lipsProgram.setLipIndex(glowMaskFilter!!.textOutID)
        }
        return lipsProgram
    }

    private fun createToothProgram(lipStickBean: MakeupLayer): AbsBasicProgram {
        val lipStickToothProgram = LipStickToothProgram()
        lipStickToothProgram.usesInputTexture = true
        if (makeupResources == null) makeupResources = FilterResourceLoadHelper.getSecondResourcePaths()
        val maskType: String?  = lipStickBean.metaData!!.parameters!!.maskType
        val vertex: String
        // Same vertex choice as the lipstick program, so the two programs always use the same
        // vertex path.
        if (TextUtils.isEmpty(maskType) || !TextUtils.equals(maskType!!.lowercase(), "yc")) {
            vertex = if (makeupResources != null && makeupResources!!.isNotEmpty()) makeupResources!![0] else ""
        } else {
            vertex = if (makeupResources != null && makeupResources!!.isNotEmpty()) makeupResources!![1] else ""
        }

        // The tooth path, cached path 2, goes first and the vertex path second, the reverse of the
        // lipstick program's argument order.
        lipStickToothProgram.setPaths(if (makeupResources != null && makeupResources!!.isNotEmpty()) makeupResources!![2] else "", vertex)
        return lipStickToothProgram
    }

    override fun isReady(): Boolean {
        return true
    }

    /**
     * The base class passes the intensity to the grouped programs. The glow mask filter receives
     * it only when it implements IntensityInterface.
     */
    override fun applyIntensity(intensity: Float) {
        super.applyIntensity(intensity)
        if (glowMaskFilter is IntensityInterface) {
            (glowMaskFilter as IntensityInterface).applyIntensity(intensity)
        }
    }

    /**
     * A lips program that already exists gets the new textOutID at once. A later applyMakeupLayer
     * reads it in createLipsProgram.
     */
    fun setGlowMaskFilter(glowMaskFilter: GlowMaskFilter) {
        this.glowMaskFilter = glowMaskFilter
        lipsProgram?.setLipIndex(this.glowMaskFilter!!.textOutID)
    }
}
