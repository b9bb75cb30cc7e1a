package com.talvetra.doki.media.entity

/**
 * The metadata.json of a makeup resource, read with Gson.
 */
class MakeMetaData {
    var type: String? = null

    /** Image files of the layer, relative to the layer's folder. */
    var resourceNames: List<String>? = null

    var parameters: MakeParameters? = null

    class MakeParameters {
        var blendMode: String? = null
        var blendModes: List<String>? = null
        var landmarksType: String? = null
        var highLighted: Boolean = false
        var maskType: String? = null
        var maskRegion: List<Float>? = null
    }
}
