/*
 * Shows a cancelable dialog with the image at url, a transparent window background and no dimming,
 * sized from two dimension resources. All setup happens in onCreate, and the image loads after the
 * content view and size are set.
 */
package com.jaldavia.room

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import com.base.core.BaseApp
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.databinding.RoomDialogLightViewBinding

class RoomLightDialog(context: Context, private val url: String): AppCompatDialog(context) {
    private lateinit var mBinding: RoomDialogLightViewBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // The transparent color is resolved from BaseApp.gContext rather than the dialog's
        // context.
        val transparent = ContextCompat.getColor(BaseApp.gContext, android.R.color.transparent)
        window?.setBackgroundDrawable(ColorDrawable(transparent))
        window?.setDimAmount(0F)
        mBinding = RoomDialogLightViewBinding.inflate(
            layoutInflater
        )
        setContentView(mBinding.root)
        // Width and height are written into the window's attributes after setContentView.
        window?.attributes?.width = context.resources.getDimensionPixelSize(R.dimen.room_light_dialog_width)
        window?.attributes?.height = context.resources.getDimensionPixelSize(R.dimen.room_light_dialog_height)
        ImageLoadUtils.loadImageAuto(context, url, mBinding.lightImage)
    }
}
