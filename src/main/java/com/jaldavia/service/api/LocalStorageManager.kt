/*
 * Wraps the default Config store in typed get and put helpers of two kinds: plain keys shared by
 * every account, and per-user keys that get an underscore and the current uid appended. Each call
 * looks up the store and the uid again, so per-user values follow whichever user IUserService
 * reports at that moment.
 */
package com.jaldavia.service.api

import com.base.core.BaseApp
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.user.IUserService
import com.dalvenix.core.util.Config

object LocalStorageManager {

    private val config: Config
        get() = Config.getDefault(BaseApp.gContext)

    /**
     * Nothing is cached, so after a user switch the next call already reads and writes under the
     * new uid.
     */
    private val currentUid: Long
        get() = SC.getService<IUserService>(IUserService::class.java).profile.getUserInfo().uid

    private fun buildUserKey(key: String): String {
        // For example, key "tips" with uid 42 becomes "tips_42", and the get and put helpers must
        // both build keys here to hit the same entry.
        return "${key}_$currentUid"
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = config.getBoolean(key, defaultValue)

    // 不同账号版本的缓存
    fun getUserBoolean(key: String, defaultValue: Boolean): Boolean = config.getBoolean(buildUserKey(key), defaultValue)
    fun getUserInt(key: String, defaultValue: Int): Int = config.getInt(buildUserKey(key), defaultValue)
    fun getUserLong(key: String, defaultValue: Long): Long = config.getLong(buildUserKey(key), defaultValue)
    /**
     * An absent key falls back to the empty default passed here rather than null.
     */
    fun getUserString(key: String): String = config.getString(buildUserKey(key), "")
    fun getUserStringOrDefault(key: String, defaultValue: String): String = config.getString(buildUserKey(key), defaultValue)

    fun putUserString(key: String, value: String) = config.setString(buildUserKey(key), value)

    fun putBoolean(key: String, value: Boolean) = config.setBoolean(key, value)

    // 不同账号版本的缓存
    fun putUserBoolean(key: String, value: Boolean) = config.setBoolean(buildUserKey(key), value)
    fun putUserInt(key: String, value: Int) = config.setInt(buildUserKey(key), value)
    fun putUserLong(key: String, value: Long) = config.setLong(buildUserKey(key), value)
}
