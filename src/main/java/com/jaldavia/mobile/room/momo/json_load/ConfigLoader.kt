package com.jaldavia.mobile.room.momo.json_load

/**
 * Has no public members; every value here is private and fixed.
 */
class ConfigLoader {

    private val tag = "ConfigLoader"
    private val prefixes = arrayOf("../","~/")

    private val versionCode = 1
    private val pageSize = 1

    companion object{
        private const val SIZE = 2
    }
}
