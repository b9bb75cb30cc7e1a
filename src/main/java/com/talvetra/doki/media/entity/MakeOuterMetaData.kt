/*
 * Pairs an optional name with an optional list of MakeupConfig items; both start null.
 */
package com.talvetra.doki.media.entity

class MakeOuterMetaData {
    var name: String? = null
    var makeup: List<MakeupConfig>? = null //每个局部妆容对应的模版和寻找色彩空间参数参数
}
