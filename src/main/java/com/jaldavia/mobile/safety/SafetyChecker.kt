package com.jaldavia.mobile.safety

import android.content.Context

/**
 * Whether the app runs under a hooking framework (Xposed and its kind): its classes are loadable
 * or its frames are on the call stack.
 */
object SafetyChecker {

    private val HOOK_CLASSES = arrayOf(
        "de.robv.android.xposed.XposedBridge",
        "de.robv.android.xposed.XposedHelpers"
    )

    @JvmStatic
    fun isHooked(context: Context?): Boolean {
        for (name in HOOK_CLASSES) {
            try {
                Class.forName(name, false, context?.classLoader ?: SafetyChecker::class.java.classLoader)
                return true
            } catch (e: ClassNotFoundException) {
                // not present
            }
        }
        return Throwable().stackTrace.any { it.className.contains("xposed", ignoreCase = true) || it.className.contains("substrate", ignoreCase = true) }
    }
}
