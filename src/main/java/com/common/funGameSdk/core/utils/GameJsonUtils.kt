package com.common.funGameSdk.core.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Type

/**
 * JSON for the sdk's messages and payloads.
 */
object GameJsonUtils {

    private val gson: Gson = GsonBuilder().create()

    fun toJson(obj: Any?): String = gson.toJson(obj)

    /**
     * Null for null or empty json.
     */
    fun <T> fromJson(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)

    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)

    /**
     * Re-reads an already parsed value (a map, say) as the given type.
     */
    fun <T> convert(value: Any?, type: Type): T = gson.fromJson(gson.toJsonTree(value), type)
}
