/*
 * Stores the app language in Config and applies it to Contexts. wrapContext returns a
 * configuration context set to the saved locale. getSavedLocale reads the stored language once,
 * falling back to the system language and persisting it, then caches the Locale. saveLanguage
 * writes a new tag and clears the cache, so the next read rebuilds the Locale.
 */
package com.jaldavia.ui.language

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils

import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config

import java.util.Locale

/**
 * 应用语言设置
 */
object LanguageUtil {

    private const val SP_LANGUAGE_KEY = "sp_language_key"
    private const val LOG_TAG = "LanguageUtil"

    @Suppress("DEPRECATION")
    @TargetApi(Build.VERSION_CODES.N)
    private fun applyLocale(context: Context): Context {
        val res = context.resources
        val locale = getSavedLocale(context)
        val config: Configuration = res.configuration
        // The locale is set both as the primary locale and as a one-entry LocaleList.
        config.setLocale(locale)
        config.setLocales(LocaleList(locale))
        return context.createConfigurationContext(config)
    }

    fun wrapContext(context: Context): Context {
        return applyLocale(context)
    }

    /**
     * Null until the first getSavedLocale call, and again after each saveLanguage call.
     */
    private var cachedLocale: Locale? = null

    /**
     * 获取保存的语言，未设置时使用并保存系统语言
     */
    fun getSavedLocale(context: Context): Locale? {
        if (cachedLocale == null) {
            val country = getSystemLocale()?.country ?: ""
            var saveLanguage = Config.getInstance(context).getString(SP_LANGUAGE_KEY, "")
            if (TextUtils.isEmpty(saveLanguage)) {
                saveLanguage = getSystemLocale()?.language ?: ""
                saveLanguage(saveLanguage, context)
            }
            // The country always comes from the system locale. Example: saved "fr" with a system
            // locale of en-US gives Locale("fr", "US").
            cachedLocale = Locale(saveLanguage, country)
            L.info(
                LOG_TAG,
                "getSaveLanguage SystemLanguage=" + getSystemLocale()?.toLanguageTag() + " localLanguage=" + cachedLocale?.toLanguageTag()
            )
        }
        return cachedLocale
    }

    fun getSystemLocale(): Locale? {
        return try {
            LocaleList.getDefault()[0]
        } catch (e: Exception) {
            null
        }
    }

    fun saveLanguage(localeTag: String, context: Context) {
        L.info(LOG_TAG, "saveLanguage localeTag=$localeTag")
        Config.getInstance(context).putString(SP_LANGUAGE_KEY, localeTag)
        // Contexts already wrapped keep their old locale. Only later wrapContext calls see the new
        // tag.
        cachedLocale = null
    }
}
