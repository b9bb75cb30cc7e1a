/*
 * Sets a TextView's text direction to RTL or LTR based on a language code. Views that are not
 * TextViews are left unchanged.
 */
@file:JvmName("TranslateHelperKt")

package com.jaldavia.mobile.translate

import android.view.View
import android.widget.TextView

import com.base.core.language.LanguageHelper

fun View.setTextDirectionForLanguage(language: String?, filterRtl: ((view: View) -> Boolean)? = null) {
    // When filterRtl returns true for this view, the app's own Arabic setting decides instead.
    // Otherwise only the exact code "ar" gives RTL.
    val isRtl = if (filterRtl != null && filterRtl(this)) {
        LanguageHelper.isAr
    } else {
        language == "ar"
    }
    if (this is TextView) {
        textDirection = if (isRtl) {
            View.TEXT_DIRECTION_RTL
        } else {
            View.TEXT_DIRECTION_LTR
        }
    }
}
