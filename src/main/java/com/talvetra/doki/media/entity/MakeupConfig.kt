/*
 * Mutable holder of a type string and folder names, all initially null.
 */
package com.talvetra.doki.media.entity

class MakeupConfig {
    var type: String? = null

    var folder: String? = null

    var folders: Array<String>? = null
}
