package com.mobile.game.support.store

import android.content.Context
import com.mobile.game.utils.AppUtils

/**
 * Stores strings in the sdk's shared preferences; a null value removes the key. Before
 * AppUtils.init the values are kept in memory only.
 */
object EasyDataStore : IDataStoreOwner {

    private const val STORE_NAME = "game_sdk_store"
    private val memory = mutableMapOf<String, String>()

    private fun prefs() = AppUtils.getApp()?.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)

    override fun get(key: String, default: String): String {
        val prefs = prefs() ?: return synchronized(memory) { memory[key] ?: default }
        return prefs.getString(key, default) ?: default
    }

    override fun put(key: String, value: String?) {
        val prefs = prefs()
        if (prefs == null) {
            synchronized(memory) {
                if (value == null) memory.remove(key) else memory[key] = value
            }
            return
        }
        prefs.edit().apply {
            if (value == null) remove(key) else putString(key, value)
        }.apply()
    }
}
