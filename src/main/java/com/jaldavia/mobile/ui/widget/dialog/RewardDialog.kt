/*
 * Builds a dimmed reward dialog entirely in its constructor, formatting coinCount into the string
 * resource j.
 */
package com.jaldavia.mobile.ui.widget.dialog

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import java.util.Locale

class RewardDialog(context: Context, coinCount :Int?): AppCompatDialog(context) {
    private var coinText: TextView? = null
    
    init {
        setContentView(R.layout.Y0)
        coinText = findViewById(R.id.u9)
        coinText?.run {
            // Locale.ENGLISH keeps number formatting the same regardless of the device locale.
            text = String.format(
                Locale.ENGLISH,
                ResUtils.getString(R.string.j),
                coinCount
            )
        }

        window?.run {
            setDimAmount(0.8f)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }
    
}
