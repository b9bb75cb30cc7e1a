/*
 * Works out which Locale the app should use and stores the user's language choice. getSaveLanguage
 * combines the stored language code with the device's country and caches the result in a companion
 * field that all instances share. saveLanguage writes the code and clears that cache, so the next
 * read rebuilds the Locale. getSystemLanguage adjusts the device locale for Uzbek and for Hong
 * Kong, Taiwan and Macau Chinese.
 */
package com.base.core.language

import android.os.LocaleList
import android.text.TextUtils
import com.base.core.BaseApp
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import java.util.Locale

class LanguageSaveValueHelper {
    companion object {
        private const val TAG = "LanguageSaveValueHelper"
        /**
         * Shared by every instance; null means the Locale must be rebuilt on the next
         * getSaveLanguage call.
         */
        private var mSaveLanguage: Locale? = null
        private const val SP_LANGUAGE_KEY = "sp_language_key"
    }

    /**
     * 获取保存的语言
     */
    fun getSaveLanguage(): Locale? {
        if (mSaveLanguage == null) {
            val systemLanguage = getSystemLanguage()
            val systemCounty = systemLanguage?.country ?: ""
            var saveLanguage = Config.d(BaseApp.getContext())
                .h(SP_LANGUAGE_KEY, "")
            L.m(
                TAG,
                "getSaveLanguage systemCounty: $systemCounty, saveLanguage: $saveLanguage"
            )
            // On first run, when nothing is stored, the system language code is saved. For
            // example, a device set to en-US stores "en" and resolves to Locale("en", "US").
            if (TextUtils.isEmpty(saveLanguage)) {
                saveLanguage = getSystemLanguage()?.language ?: ""
                saveLanguage(saveLanguage)
            }
            // The country always comes from the system, never from storage. A stored "ar" on a
            // device whose country is EG gives ar-EG.
            mSaveLanguage = Locale(saveLanguage, systemCounty)
            L.a(
                TAG,
                "getSaveLanguage SystemLanguage = ${getSystemLanguage()?.toLanguageTag()}, localLanguage = ${mSaveLanguage?.toLanguageTag()}"
            )
        }
        return mSaveLanguage
    }

    /**
     * 获取系统默认语言
     */
    fun getSystemLanguage(): Locale? {
        return try {
            val locale = LocaleList.getDefault()[0]
            when {
                locale.language == "uz" -> {
                    Locale("uz", "uz-rUZ")
                }
                // Chinese in HK, TW or MO all become Locale("hk", "HK"), whose tag is "hk-HK";
                // other Chinese regions fall through unchanged.
                locale.language == "zh" && (locale.country == "HK" || locale.country == "TW" || locale.country == "MO") -> {
                    Locale("hk", "HK")
                }
                else -> {
                    locale
                }
            }

        } catch (e: Exception) {
            // Any exception while reading the default locale gives null, and getSaveLanguage then
            // uses an empty language code.
            null
        }
    }

    /**
     * 存储语言
     */
    fun saveLanguage(localeTag: String) {
        L.a(TAG, "saveLanguage localeTag=$localeTag")
        Config.d(BaseApp.getContext())
            .l(SP_LANGUAGE_KEY, localeTag)
        // Clearing the cache here forces the next getSaveLanguage call to rebuild the Locale from
        // the new value.
        mSaveLanguage = null
    }

}
