/*
 * Stores SDK strings in a private SharedPreferences file named funGameStore and adds the prefix
 * Game_key_ to every key, so "score" is saved as Game_key_score.
 */
package com.common.funGameSdk.core.utils

import android.content.Context
import android.content.SharedPreferences

import com.common.funGameSdk.core.log.GameLogManager

/**
 * 本地存储工具
 */

internal object GameStoreManager {
    /**
     * Only init sets this field, so init must run before getString or putString2, or the lateinit
     * access throws.
     */
    private lateinit var sharedPreferences: SharedPreferences
    private fun getEditor() = sharedPreferences.edit()
    // 给key添加Game_key_前缀
    private fun buildKey(key: String) = "Game_key_$key"

    fun getString(key: String, defaultValue: String) = sharedPreferences.getString(buildKey(key), defaultValue)

    fun init(context: Context) {
        sharedPreferences = context.getSharedPreferences("funGameStore", Context.MODE_PRIVATE)
        GameLogManager.instance.logWarn("GameStoreManager", "SharedPreferences init")
    }

    fun putString2(key: String, value: String) {
        getEditor().putString(buildKey(key), value).apply()
    }
}
