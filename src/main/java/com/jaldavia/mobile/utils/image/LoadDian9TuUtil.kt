/*
 * Guards a nine-patch background load: it skips a null context and an empty URL. For an Activity
 * context it starts the load only while the activity is neither finishing nor destroyed, and any
 * other context always loads.
 */
package com.jaldavia.mobile.utils.image

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import kotlin.jvm.JvmStatic

object LoadDian9TuUtil {

    @JvmStatic
    fun loadImage(context: Context?, imageView: View, imgUrl: String?){
        if (context == null || TextUtils.isEmpty(imgUrl)) {
            return
        }
        if (context is Activity) {
            if (!context.isDestroyed && !context.isFinishing) {
                DynamicNinePatchLoader.loadNinePatchDrawable(context, imgUrl, imageView)
            }
        } else {
            DynamicNinePatchLoader.loadNinePatchDrawable(context, imgUrl, imageView)
        }
    }


}
