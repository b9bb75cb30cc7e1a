package com.talvetra.doki.media.entity

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Only the fresh-object part of the clone comment holds; clone() returns a default MakeUp with
 * none of this instance's state.
 */
class MakeUp {

    var layers: MutableMap<String, MakeupLayer> = mutableMapOf()//包含所有的信息

    /**
     * CopyOnWriteArrayList copies the array on every write, so iterators see a snapshot and never
     * throw ConcurrentModificationException.
     */
    var layersList: MutableList<MakeupLayer> = CopyOnWriteArrayList<MakeupLayer>()

    var defaultLayerList: MutableList<MakeupLayer> = mutableListOf()

    var value = 1f

    /**
     * Returns a new, empty MakeUp; nothing is copied from this instance.
     */
    fun clone(): MakeUp {
        return MakeUp()
    }
}
