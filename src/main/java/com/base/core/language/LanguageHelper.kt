/*
 * Applies the user's saved language to Android contexts and lists the languages the app supports.
 * The companion's checks and game code all read BasicConfig.INSTANCE.language afresh on every
 * access. The instance methods take the saved Locale from LanguageSaveValueHelper, compare it with
 * a context's current locale and write it into that context's Configuration. The lifecycle
 * callbacks do nothing until they are registered on the Application, and from then on each new
 * activity gets the language both before and after its creation.
 */
package com.base.core.language

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.LocaleList
import android.text.TextUtils
import com.base.core.BaseApp
import com.base.core.translate.TranslateLanguage
import com.dalvenix.core.log.L
import com.pelridor.xchat_framework.util.config.BasicConfig

class LanguageHelper {

    companion object {
        var webLanguageInit = false
        private const val TAG = "LanguageHelper"
        var translateLanguageList: List<TranslateLanguage>? = null

        const val LANGUAGE_EN = "en_US"
        const val LANGUAGE_AR = "ar_AE"
        const val LANGUAGE_BN = "bn_BD"
        const val LANGUAGE_HI = "hi_IN"
        const val LANGUAGE_UR = "ur_PK"
        const val LANGUAGE_TH = "th_TH"
        const val LANGUAGE_RU = "ru_RU"
        const val LANGUAGE_UZ = "uz_UZ"
        const val LANGUAGE_TR = "tr_TR"
        const val LANGUAGE_IN = "in_ID"
        const val LANGUAGE_VI = "vi_VN"
        const val LANGUAGE_JP = "ja_JP"
        const val LANGUAGE_ES = "es_ES"
        const val LANGUAGE_KR = "ko_KR"
        const val LANGUAGE_FR = "fr_FR"
        const val LANGUAGE_DE = "de_DE"
        const val LANGUAGE_PT = "pt_BR"
        const val LANGUAGE_HK = "zh_HK"


        /**
         * Each isXX property below compares one LANGUAGE_ constant with the configured language on
         * every read; nothing is cached, so a language change shows up at once.
         */
        val isHK: Boolean
            get() = LANGUAGE_HK == BasicConfig.INSTANCE.language

        val isJp: Boolean
            get() = LANGUAGE_JP == BasicConfig.INSTANCE.language

        val isKr: Boolean
            get() = LANGUAGE_KR == BasicConfig.INSTANCE.language

        val isIn: Boolean
            get() = LANGUAGE_IN == BasicConfig.INSTANCE.language

        val isRu: Boolean
            get() = LANGUAGE_RU == BasicConfig.INSTANCE.language

        val isEn: Boolean
            get() = LANGUAGE_EN == BasicConfig.INSTANCE.language

        val isAr: Boolean
            get() = LANGUAGE_AR == BasicConfig.INSTANCE.language

        val isBn: Boolean
            get() = LANGUAGE_BN == BasicConfig.INSTANCE.language

        val isHi: Boolean
            get() = LANGUAGE_HI == BasicConfig.INSTANCE.language

        val isUr: Boolean
            get() = LANGUAGE_UR == BasicConfig.INSTANCE.language

        val isTh: Boolean
            get() = LANGUAGE_TH == BasicConfig.INSTANCE.language

        val isUz: Boolean
            get() = LANGUAGE_UZ == BasicConfig.INSTANCE.language

        val isTr: Boolean
            get() = LANGUAGE_TR == BasicConfig.INSTANCE.language

        val isVi: Boolean
            get() = LANGUAGE_VI == BasicConfig.INSTANCE.language

        val isEs: Boolean
            get() = LANGUAGE_ES == BasicConfig.INSTANCE.language

        val isPt: Boolean
            get() = LANGUAGE_PT == BasicConfig.INSTANCE.language

        val isFr: Boolean
            get() = LANGUAGE_FR == BasicConfig.INSTANCE.language

        val isDe: Boolean
            get() = LANGUAGE_DE == BasicConfig.INSTANCE.language

        /**
         * Maps the configured language to the numeric string the game side expects. Several
         * languages share "2", the same value as English and the else branch. For example "ru_RU"
         * gives "13", "de_DE" gives "2", and an unlisted or null language also gives "2".
         */
        val curLanguageValueForGame: String
            get() = when (BasicConfig.INSTANCE.language) {
                    LanguageHelper.LANGUAGE_HK ->//繁体中文
                        "1"
                    LanguageHelper.LANGUAGE_EN ->//英文
                        "2"
                    LanguageHelper.LANGUAGE_IN ->//印尼
                        "3"
                    LanguageHelper.LANGUAGE_TH ->//泰语
                        "5"
                    LanguageHelper.LANGUAGE_VI ->//越南语
                        "6"
                    LanguageHelper.LANGUAGE_AR ->//阿拉伯语
                        "7"
                    LanguageHelper.LANGUAGE_PT ->//葡萄牙语
                        "9"
                    LanguageHelper.LANGUAGE_TR ->//土耳其语
                        "10"
                    LanguageHelper.LANGUAGE_UR ->//乌尔都语
                        "11"
                    LanguageHelper.LANGUAGE_JP ->//日语
                        "12"
                    LanguageHelper.LANGUAGE_UZ ->//乌兹别克语
                        "2"
                    LanguageHelper.LANGUAGE_DE ->//德语
                        "2"
                    LanguageHelper.LANGUAGE_FR ->//法语
                        "2"
                    LanguageHelper.LANGUAGE_ES ->//西班牙语
                        "14"
                    LanguageHelper.LANGUAGE_BN ->//孟加拉
                        "2"
                    LanguageHelper.LANGUAGE_KR ->//韩语
                        "2"
                    LanguageHelper.LANGUAGE_HI -> "2"
                    LanguageHelper.LANGUAGE_RU -> "13"
                    else -> "2"
                }
    }

    /**
     * Builds a new list on every call, so callers may change it without affecting each other.
     * Entries keep the order they are added in, with English first and zh_HK last, and each pairs
     * one LANGUAGE_ constant with three further strings.
     */
    fun getLanguageList(): MutableList<LanguageData> {
        val languageList = ArrayList<LanguageData>()
        languageList.add(LanguageData(LANGUAGE_EN, "en", "English", "en"))
        languageList.add(LanguageData(LANGUAGE_AR, "ar", "عربي", "ar"))
        languageList.add(LanguageData(LANGUAGE_BN, "bn", "বাংলা", "bn"))
        languageList.add(LanguageData(LANGUAGE_HI, "hi", "हिंदी", "hi"))
        languageList.add(LanguageData(LANGUAGE_UR, "qq", "اردو", "ur"))
        languageList.add(LanguageData(LANGUAGE_TH, "th", "ภาษาไทย", "th"))
        languageList.add(LanguageData(LANGUAGE_RU, "ru", "Русский", "ru"))
        languageList.add(LanguageData(LANGUAGE_UZ, "uz", "O'zbek tili", "uz"))
        languageList.add(LanguageData(LANGUAGE_TR, "tr", "Türkçe", "tr"))
        languageList.add(LanguageData(LANGUAGE_IN, "in", "Bahasa Indonesia", "id"))
        languageList.add(LanguageData(LANGUAGE_VI, "vi", "Tiếng Việt", "vi"))
        languageList.add(LanguageData(LANGUAGE_JP, "ja", "日本語", "ja"))
        languageList.add(LanguageData(LANGUAGE_KR, "ko", "한국인", "ko"))
        languageList.add(LanguageData(LANGUAGE_ES, "es", "español", "es"))
        languageList.add(LanguageData(LANGUAGE_FR, "fr", "Français", "fr"))
        languageList.add(LanguageData(LANGUAGE_DE, "de", "Deutsch", "de"))
        languageList.add(LanguageData(LANGUAGE_PT, "pt", "Português", "pt"))
        languageList.add(LanguageData(LANGUAGE_HK, "hk", "繁体中文", "hk"))
        return languageList
    }

    /**
     * Both hooks that act apply the language to the application context first and then to the
     * activity, each through the non-forced path, so the configuration is always written.
     * onActivityPreCreated runs before the activity's onCreate. onActivityCreated runs after it
     * and applies the language again.
     */
    private val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            setAppLanguage(BaseApp.getContext())
            setAppLanguage(activity)
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
            super.onActivityPreCreated(activity, savedInstanceState)
            setAppLanguage(BaseApp.getContext())
            setAppLanguage(activity)
        }
    }

    /**
     * 提供[Application.registerActivityLifecycleCallbacks]的实现，需要添加到App中使用，内部可以拿到各个Activity的生命周期
     */
    fun getLifecycleCallbacks(): Application.ActivityLifecycleCallbacks {
        return lifecycleCallbacks
    }

    /**
     * 获取当前应用设置的语言标签
     */
    private fun getAppLocaleLanguageTag(context: Context): String {
        // Only the first locale of the context's configuration counts. For example, a context
        // showing US English returns "en-US", which is then compared with the saved locale's tag.
        return context.resources.configuration.locales[0].toLanguageTag()
    }

    /**
     * 设置App语言为[LanguageSaveValueHelper.getSaveLanguage]中指定的语言
     */
    fun setAppLanguage(context: Context) {
        setAppLanguage(context, false)
    }

    /**
     * Re-applies the saved language to the application context only; activities are not touched
     * here.
     */
    fun trySetLanguageWhenConfigChange() {
        L.m(TAG, "trySetLanguageWhenConfigChange")
        setAppLanguage(BaseApp.getContext())
    }

    /**
     * When force is true and the context's first locale tag already equals the saved tag, the
     * method returns without changes. When force is false, the configuration is always rewritten,
     * even if the language already matches.
     */
    fun setAppLanguage(context: Context, force: Boolean) {
        val saveLanguage = LanguageSaveValueHelper().getSaveLanguage()
        L.a(TAG, "setAppLanguage: $context, force: $force")
        // If no language can be resolved, the context keeps its current configuration.
        if (saveLanguage == null) {
            L.f(TAG, "locale is null")
            return
        }

        val appLocaleLanguageTag = getAppLocaleLanguageTag(context)
        if (force && TextUtils.equals(appLocaleLanguageTag, saveLanguage.toLanguageTag())) {
            L.a(
                TAG,
                "setAppLanguage it is same language: ${saveLanguage.toLanguageTag()} so not set language in app"
            )
            return
        }

        L.m(
            TAG,
            "setAppLanguage language = ${saveLanguage.toLanguageTag()}, appLocalLanguageTag = $appLocaleLanguageTag"
        )
        val resources = context.resources
        val metrics = resources.displayMetrics
        val configuration = resources.configuration
        // Sets font scale to 1.0 along with the locale, so any system font-size setting is
        // replaced each time the language is applied.
        configuration.fontScale = 1.0f
        // setLocale and the LocaleList assignment both name the saved locale, so the single locale
        // and the list agree.
        configuration.setLocale(saveLanguage)
        configuration.locales = LocaleList(saveLanguage)
        context.createConfigurationContext(configuration)
        // Writing the configuration back into this context's Resources makes the new locale take
        // effect for resource lookups made through the context.
        resources.updateConfiguration(configuration, metrics)
        return
    }


}
