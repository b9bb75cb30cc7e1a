/*
 * Chains four EyesAreaBlendFilter instances in series, each feeding its output to the next. The
 * first is registered as the group's entry filter. The fourth is the terminal filter and feeds the
 * group itself.
 */
package com.talvetra.doki.filter.makeup.normal

import project.android.imageprocessing.filter.GroupFilter

class EyesAreaBlendGroupFilter : GroupFilter() {

    private val firstBlend = EyesAreaBlendFilter()
    private val secondBlend = EyesAreaBlendFilter()
    private val thirdBlend = EyesAreaBlendFilter()
    private val fourthBlend = EyesAreaBlendFilter()

    init {
        firstBlend.addTarget(secondBlend)
        secondBlend.addTarget(thirdBlend)
        thirdBlend.addTarget(fourthBlend)
        fourthBlend.addTarget(this)
        registerInitialFilter(firstBlend)
        registerFilter(secondBlend)
        registerFilter(thirdBlend)
        registerTerminalFilter(fourthBlend)
    }
}
