/*
 * Sets the status bar colour and icon tone for a window, choosing a vendor path from
 * FitUtils.getBrand. Xiaomi and Meizu windows are handled through reflection on hidden vendor
 * flags, and other brands through the standard SYSTEM_UI_FLAG_LIGHT_STATUS_BAR bit on the decor
 * view. In these helpers, lightMode true asks for dark icons on a light bar and false asks for
 * light icons. applyStatusBarColor uses false and then sets the colour, while
 * setLightStatusBarIcons uses true and leaves the colour alone. The public methods never read the
 * Boolean results of the vendor helpers.
 */
package com.jaldavia.mobile.utils.sys.statusBar

import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorRes
import com.base.core.utils.ResUtils
import java.lang.reflect.Method

object StatusBarUtils {

    /**
     * Returns true only when both hidden Meizu fields were found and written; where they are
     * absent, reflection throws, the stack trace is printed and false is returned. This path never
     * touches systemUiVisibility.
     */
    private fun setMeizuStatusBarDarkIcon(window: Window?, lightMode: Boolean): Boolean {
        var result = false
        if (window != null) {
            try {
                val lp = window.attributes
                val darkFlag =
                    WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
                val meizuFlags = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
                darkFlag.isAccessible = true
                meizuFlags.isAccessible = true
                val bit = darkFlag.getInt(null)
                var value = meizuFlags.getInt(lp)
                value = if (lightMode) {
                    value or bit
                } else {
                    value and bit.inv()
                }
                meizuFlags.setInt(lp, value)
                // Reassigning the attributes is what makes the window apply the changed flag.
                window.attributes = lp
                result = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    private fun setMiuiStatusBarDarkIcon(window: Window?, lightMode: Boolean): Boolean {
        var result = false
        if (window != null) {
            val clazz: Class<out Window> = window.javaClass
            try {
                // Loads the MIUI class by name; where it does not exist this throws, and the
                // method returns false without touching the standard flag.
                val layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
                val field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
                val darkModeFlag = field.getInt(layoutParams)
                val extraFlagField: Method = clazz.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                if (lightMode) {
                    // setExtraFlags takes a value and a mask: a value equal to the mask sets the
                    // dark-mode bit, a value of 0 clears it, and other extra flags are left
                    // untouched.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag)
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag)
                }
                result = true
                // Keeps the standard flag in step with the MIUI flag; it is reached only when the
                // reflective call did not throw.
                setDefaultStatusBarDarkIcon(window, lightMode)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    private fun setDefaultStatusBarDarkIcon(window: Window?, lightMode: Boolean) {
        val decorView = window?.decorView
        if (decorView != null) {
            var systemUiVisibility = decorView.systemUiVisibility
            if (lightMode) {
                if (systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR == 0) {
                    systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            } else {
                // xor runs only when the bit is already set, so here it always clears the bit and
                // never sets it.
                if (systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0) {
                    systemUiVisibility =
                        systemUiVisibility xor View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
            decorView.systemUiVisibility = systemUiVisibility
        }
    }

    /**
     * 设置应用中状态栏颜色
     */
    fun setStatusBarColor(window: Window?, @ColorRes colorResId: Int) {
        // A null window means the colour is left unchanged.
        if (window == null) {
            return
        }
        window.statusBarColor = ResUtils.getColor(colorResId)
    }

    /**
     * 应用中设置状态栏浅色图标（白字）并设置状态栏颜色
     */
    fun applyStatusBarColor(window: Window?, @ColorRes statusBarColor: Int) {
        val brand = FitUtils.getBrand()
        if (brand == FitUtils.Brand.XIAO_MI) {
            setMiuiStatusBarDarkIcon(window, false)
        } else if (brand == FitUtils.Brand.MEI_ZU) {
            setMeizuStatusBarDarkIcon(window, false)
        } else {
            setDefaultStatusBarDarkIcon(window, false)
        }
        setStatusBarColor(window, statusBarColor)
    }

    fun setLightStatusBarIcons(window: Window?) {
        val brand = FitUtils.getBrand()
        if (brand == FitUtils.Brand.XIAO_MI) {
            setMiuiStatusBarDarkIcon(window, true)
        } else if (brand == FitUtils.Brand.MEI_ZU) {
            setMeizuStatusBarDarkIcon(window, true)
        } else {
            setDefaultStatusBarDarkIcon(window, true)
        }
    }

}
