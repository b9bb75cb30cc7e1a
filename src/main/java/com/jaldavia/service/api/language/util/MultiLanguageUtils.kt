package com.jaldavia.service.api.language.util

import com.jaldavia.service.api.language.bean.IMultiLanguage
import com.jaldavia.service.api.language.bean.IMultiLanguageList

/**
 * Picks the value for a language code ("en_US", or "en-US") out of a multi-language bean. An
 * unknown code, or a bean of another kind, gives null; callers fall back to en_US themselves.
 */
object MultiLanguageUtils {

    @Suppress("UNCHECKED_CAST")
    fun <T, R> getLanguageValue(info: T?, languageCode: String?): R? {
        val code = languageCode?.replace('-', '_') ?: return null
        val value: Any? = when (info) {
            is IMultiLanguageList<*> -> when (code) {
                "en_US" -> info.en_US
                "pt_BR" -> info.pt_BR
                "ar_AE" -> info.ar_AE
                "in_ID" -> info.in_ID
                "id_ID" -> info.id_ID
                "zh_HK" -> info.zh_HK
                "th_TH" -> info.th_TH
                "ru_RU" -> info.ru_RU
                "tr_TR" -> info.tr_TR
                "vi_VN" -> info.vi_VN
                else -> null
            }
            is IMultiLanguage<*> -> when (code) {
                "en_US" -> info.en_US
                "pt_BR" -> info.pt_BR
                "ar_AE" -> info.ar_AE
                "in_ID" -> info.in_ID
                "zh_HK" -> info.zh_HK
                "th_TH" -> info.th_TH
                "ru_RU" -> info.ru_RU
                else -> null
            }
            else -> null
        }
        return value as? R
    }
}
