/*
 * Six per-account on/off switches are read from and written to the app's Config store. Every
 * getter first runs dropCacheOfOtherUser, so values cached for a previous uid are cleared before
 * the cache is checked. A missing cached value is then loaded from Config, with true as the
 * default. Setters write straight to Config and overwrite the matching cached field without
 * checking the suffix. A user change is therefore only noticed on the next get.
 */
package com.jaldavia.mobile.room

import com.base.core.BaseApp
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.user.IUserService
import com.dalvenix.core.util.Config

/**
 * Six per-user effect switches, each cached in memory after its first read. Keys take the form
 * "<name>-<uid>", so each account keeps its own settings. uidSuffix is the signed-in user's at each
 * use, and the cached values are dropped when it changes.
 */
object RoomEffectSwitchHelper {
    // 按用户区分的存储 key 后缀
    val uidSuffix: String
        get() = "-${SC.getService(IUserService::class.java).profile.getUserInfo().getUid()}"

    // The uidSuffix the cached values were read for.
    private var cachedSuffix: String? = null

    /**
     * Getters must call this before touching their field, or a value read under the previous uid
     * would be returned for the new one.
     */
    private fun dropCacheOfOtherUser() {
        // uidSuffix looks up the user service on every access, so it is read once here and
        // compared.
        val suffix = uidSuffix
        // On the very first call cachedSuffix is null, so the fields are cleared once even though
        // they are already null.
        if (suffix != cachedSuffix) {
            cachedSuffix = suffix
            carAnimEnable = null
            carVoiceEnable = null
            giftEmojiEnable = null
            entranceEnable = null
            giftAnimEnable = null
            giftVoiceEnable = null
        }
    }

    private var carAnimEnable: Boolean? = null

    /**
     * For uid 42, this reads the key "car_anim_enable-42". If that key was never written, the
     * result is true. The other five getters follow the same pattern with their own key names.
     */
    fun getCarAnimEnable(): Boolean? {
        dropCacheOfOtherUser()
        if (carAnimEnable == null) {
            // uidSuffix is read again here for the key, separately from the value checked in
            // dropCacheOfOtherUser.
            carAnimEnable = Config.getInstance(BaseApp.getContext()).getBoolean("car_anim_enable$uidSuffix", true)
        }
        return carAnimEnable
    }

    private var carVoiceEnable: Boolean? = null

    fun getCarVoiceEnable(): Boolean? {
        dropCacheOfOtherUser()
        if (carVoiceEnable == null) {
            carVoiceEnable = Config.getInstance(BaseApp.getContext()).getBoolean("car_voice_enable$uidSuffix", true)
        }
        return carVoiceEnable
    }

    private var giftEmojiEnable: Boolean? = null

    fun getGiftEmojiEnable(): Boolean? {
        dropCacheOfOtherUser()
        if (giftEmojiEnable == null) {
            giftEmojiEnable = Config.getInstance(BaseApp.getContext()).getBoolean("gift_emoji_enable$uidSuffix", true)
        }
        return giftEmojiEnable
    }

    private var entranceEnable: Boolean? = null

    fun getEntranceEnable(): Boolean? {
        dropCacheOfOtherUser()
        if (entranceEnable == null) {
            entranceEnable = Config.getInstance(BaseApp.getContext()).getBoolean("entrance_enable$uidSuffix", true)
        }
        return entranceEnable
    }

    private var giftAnimEnable: Boolean? = null

    fun getGiftAnimEnable(): Boolean? {
        dropCacheOfOtherUser()
        if (giftAnimEnable == null) {
            giftAnimEnable = Config.getInstance(BaseApp.getContext()).getBoolean("gift_anim_enable$uidSuffix", true)
        }
        return giftAnimEnable
    }

    private var giftVoiceEnable: Boolean? = null

    fun getGiftVoiceEnable(): Boolean? {
        dropCacheOfOtherUser()
        if (giftVoiceEnable == null) {
            giftVoiceEnable = Config.getInstance(BaseApp.getContext()).getBoolean("gift_voice_enable$uidSuffix", true)
        }
        return giftVoiceEnable
    }

    /**
     * Passing null stores true in Config but leaves the cached field null. The next
     * getCarAnimEnable therefore re-reads Config and returns true.
     */
    fun setCarAnimEnable(enable: Boolean?) {
        Config.getInstance(BaseApp.getContext())
            .setBoolean("car_anim_enable$uidSuffix", enable ?: true)
        // cachedSuffix is not updated here. A later get still compares it with the current uid and
        // may clear this value.
        carAnimEnable = enable
    }

    fun setCarVoiceEnable(enable: Boolean?) {
        Config.getInstance(BaseApp.getContext())
            .setBoolean("car_voice_enable$uidSuffix", enable ?: true)
        carVoiceEnable = enable
    }

    fun setGiftEmojiEnable(enable: Boolean?) {
        Config.getInstance(BaseApp.getContext())
            .setBoolean("gift_emoji_enable$uidSuffix", enable ?: true)
        giftEmojiEnable = enable
    }

    fun setEntranceEnable(enable: Boolean?) {
        Config.getInstance(BaseApp.getContext())
            .setBoolean("entrance_enable$uidSuffix", enable ?: true)
        entranceEnable = enable
    }

    fun setGiftAnimEnable(enable: Boolean?) {
        Config.getInstance(BaseApp.getContext())
            .setBoolean("gift_anim_enable$uidSuffix", enable ?: true)
        giftAnimEnable = enable
    }

    fun setGiftVoiceEnable(enable: Boolean?) {
        Config.getInstance(BaseApp.getContext())
            .setBoolean("gift_voice_enable$uidSuffix", enable ?: true)
        giftVoiceEnable = enable
    }
}
