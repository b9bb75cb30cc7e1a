/*
 * Small helpers for the SDK: a check for empty text, a lookup of a string resource by its name
 * with a fallback value, and a string comparison that accepts null.
 */
package com.common.funGameSdk.core.utils

import android.content.Context
import android.text.TextUtils

import com.common.funGameSdk.core.log.GameLogManager

/**
 * 帮助类
 */

object GameCommonUtil {

    val instance: GameCommonUtil
        get() = this

    @JvmStatic
    fun isTextEmpty(str: String?): Boolean = TextUtils.isEmpty(str)

    /**
     * Turns keyName into a string resource id in the app package and reads that string. An unknown
     * name gives id 0, and reading id 0 throws, so the catch returns defaultValue. A null context
     * also returns defaultValue.
     */
    fun getStringResource(context: Context?, keyName: String, defaultValue: String): String {
        return context?.let {
            try {
                it.resources.getString(
                    it.applicationContext.resources.getIdentifier(
                        keyName, "string", it.packageName
                    )
                ).also { tempStr ->
                    GameLogManager.instance.logInfo("GameResUtils", "title game rule: $tempStr")
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                GameLogManager.instance.logError("GameResUtils", "title game rule: " + e.message)
                defaultValue
            }
        } ?: defaultValue
    }

    /*
       srcStr 和 destStr是否相等
        */
    fun isSameString(srcStr: String?, destStr: String?): Boolean = srcStr?.equals(destStr) ?: false
}
