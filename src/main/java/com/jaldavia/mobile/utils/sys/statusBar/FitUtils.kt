package com.jaldavia.mobile.utils.sys.statusBar

import android.os.Build

/**
 * Device maker, for the status bar helpers that differ by system UI.
 */
object FitUtils {

    enum class Brand {
        XIAO_MI, MEI_ZU, OTHER
    }

    @JvmStatic
    fun getBrand(): Brand {
        val maker = (Build.MANUFACTURER ?: "").lowercase()
        return when {
            maker.contains("xiaomi") -> Brand.XIAO_MI
            maker.contains("meizu") -> Brand.MEI_ZU
            else -> Brand.OTHER
        }
    }
}
