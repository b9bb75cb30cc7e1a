/*
 * Contract for holding a MakeUp whose layers can be loaded from a source folder, removed by type,
 * or cleared.
 */
package com.talvetra.doki.filter.makeup.makeup230

import com.talvetra.doki.media.entity.MakeOuterMetaData
import com.talvetra.doki.media.entity.MakeUp

interface IMakeup {

    val makeUp: MakeUp

    fun loadMakeup(sourcePath: String, makeMetaData: MakeOuterMetaData)

    fun removeMakeupType(type: String)

    fun clearLayers()

}
