/*
 * Mutable layer record: strings start empty, value starts at 0 and maxValue at 1.
 */
package com.talvetra.doki.media.entity

class MakeupLayer {
    var id: String = ""

    var value: Float = 0f

    var name: String = ""

    var metaData: MakeMetaData? = null

    var path: String = ""

    var maxValue: Float = 1f
}
