/*
 * Helpers that adjust an activity's status bar and size or position views around it.
 * getStatusBarHeight reads the platform status_bar_height dimension, and the height and margin
 * setters copy that value into a view's layout params. makeStatusBarTransparent lets the
 * activity's content draw behind the status bar and sets the bar's colour. setStatusBarHidden
 * calls it first, then toggles the support action bar, the display-cutout mode and the status
 * bar's visibility through the insets controller.
 */
package com.jaldavia.mobile.ui.common.permission

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.base.core.utils.lp
import com.dalvenix.core.log.L
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object StatusBarCompat {
    private val transparentColor = Color.parseColor("#00000000")
    /**
     * Scales each RGB channel by 1 - alpha/255 and always returns an opaque colour, dropping the
     * input's alpha byte. For transparentColor with alpha 0x70, each channel is 0, so 0 * 0.56 +
     * 0.5 truncates to 0 and the result is opaque black, 0xFF000000.
     */
    private fun blendColor(@ColorInt color: Int, alpha: Int): Int {
        val a = 1.0f - alpha / 255f
        var red = color shr 16 and 0xff
        var green = color shr 8 and 0xff
        var blue = color and 0xff
        red = (red * a + .5).toInt()
        green = (green * a + .5).toInt()
        blue = (blue * a + .5).toInt()
        return -0x1000000 or (red shl 16) or (green shl 8) or blue
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        var height = 0
        // getIdentifier returns 0 when the dimension is not found, so the method then returns a
        // height of 0 instead of throwing.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            height = context.resources.getDimensionPixelOffset(resourceId)
        }
        return height
    }

    /**
     * 设置view的height与statusbar一致
     */

    @JvmStatic
    fun setHeightToStatusBar(context: Context?, view: View?) {
        view ?: return
        context ?: return
        val statusBarHeight = getStatusBarHeight(context)
        val viewGroupLayoutParams = view.layoutParams
        // The existing params object is changed in place; a view without layout params is left
        // untouched.
        if (viewGroupLayoutParams != null) {
            L.info("CloverFactory", "statusBarHeight:$statusBarHeight")

            viewGroupLayoutParams.height = statusBarHeight
        }
    }

    /**
     * 设置view 的margin top 与statusbar一致
     */

    @JvmStatic
    fun setMarginToStatusBar(context: Context?, view: View?) {
        view ?: return
        context ?: return
        val statusBarHeight = getStatusBarHeight(context)

        // No margin is set when lp() yields null.
        view.lp()?.apply {
            topMargin = statusBarHeight
        }
    }

    @JvmOverloads
    @JvmStatic
    fun makeStatusBarTransparent(activity: Activity?, hideStatusBarBackground: Boolean = true) {
        activity ?: return

        val window = activity.window
        val content = activity.findViewById(android.R.id.content) as ViewGroup
        // The first child of android.R.id.content is the activity's own root view; turning off its
        // fitsSystemWindows stops it from padding itself below the status bar.
        val mContentView = content.getChildAt(0)
        mContentView?.let {
            ViewCompat.setFitsSystemWindows(it, false)
        }

        getStatusBarHeight(activity)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // The window must draw system bar backgrounds for the statusBarColor set below to be
        // shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Both branches clear the translucent flag added above, so the bar's appearance comes only
        // from the statusBarColor value.
        if (hideStatusBarBackground) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = transparentColor
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = blendColor(transparentColor, 0x70)
        }

        mContentView?.let {
            // Asks for insets to be dispatched again so the fitsSystemWindows change takes effect.
            ViewCompat.requestApplyInsets(it)
        }
    }

    fun setStatusBarHidden(activity: Activity?, hide: Boolean) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        // The call always passes true, so the bar colour is fully transparent whether it is being
        // hidden or shown.
        makeStatusBarTransparent(activity, true)
        if (activity is AppCompatActivity) {
            val actionBar = activity.supportActionBar
            if (hide) {
                actionBar?.hide()
            } else {
                actionBar?.show()
            }
        }
        // The cutout mode is changed only when hiding on API 28 or later; showing the bar again
        // does not reset it.
        if (hide && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setCutoutModeAlways(activity.window)
        }
        val window = activity.window ?: return
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView) ?: return
        // While the bar is hidden, a swipe from the edge reveals it temporarily.
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        if (hide) {
            windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
        } else {
            windowInsetsController.show(WindowInsetsCompat.Type.statusBars())
        }
    }

    @RequiresApi(Build.VERSION_CODES.P)
    fun setCutoutModeAlways(window: Window) {
        //Android P
        val lp: WindowManager.LayoutParams = window.attributes
        // SHORT_EDGES lets the window extend into the cutout area on the short edges. The
        // attributes are assigned back so that the window applies the change.
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        window.attributes = lp
    }
}
