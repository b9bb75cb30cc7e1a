/*
 * Looks up resource IDs by name and formats strings, returning a fallback instead of throwing.
 */
package com.jaldavia.mobile.ktx

import android.content.Context
import android.content.res.Resources

fun Context.getDrawableResId(name: String?): Int {
    return getResourceId(name, "drawable")
}

/**
 * Returns 0 when the resource is not found or the lookup throws.
 */
fun Context.getResourceId(name: String?, type: String?): Int {
    return try {
        resources.getIdentifier(name, type, packageName)
    } catch (e: Exception) {
        0
    }
}

fun Context.getFormattedString(resId: Int, vararg formatArgs: Any?): String {
    return resources.getFormattedStringOrFallback(resId, *formatArgs)
}

fun Resources.getFormattedStringOrFallback(
    resId: Int,
    vararg formatArgs: Any?
): String {
    // A missing resource yields the literal text "null".
    var resultString = runCatching { getString(resId) }.getOrDefault("null")
    return try {
        String.format(resultString, *formatArgs)
    } catch (e: Exception) {
        // 参数与占位符不匹配时，用空串填充所有占位符
        try {
            // The fallback fills every %letter placeholder with "", so "Hi %s, %s" with one
            // argument becomes "Hi , ". If this format also throws, the unformatted template is
            // returned.
            resultString = String.format(
                resultString,
                * Array(
                    Regex("%[a-zA-Z]").findAll(resultString).count()
                ) { "" }
            )
        } catch (ignored: Exception) {
        }
        resultString
    }
}
