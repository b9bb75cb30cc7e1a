/*
 * Contract for looking up, toggling and requesting message translations, each keyed by a nullable
 * string.
 */
package com.netease.nim.uikit.session.module.list

import com.base.core.translate.Translation

interface TranslationProvider {

    fun queryTranslate(key: String?): Translation?

    fun switchTranslateState(key: String?)

    fun translate(key: String?, content: String?)


}
