/*
 * Shows one ClubFansAward in a centered dialog that can be cancelled by back or by touching
 * outside. It shows the award's image, loaded from its url, and a caption of its name and count.
 * All view setup happens in onCreate, so the award is read when the dialog is first created.
 */
package com.jaldavia.user.fans

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat

import com.base.core.BaseApp
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.user.bean.ClubFansAward
import com.jaldavia.user.R

class AwardDialog(context: Context, private val award: ClubFansAward) : AppCompatDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setDimAmount(0.6f)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setContentView(R.layout.user_dialog_award)
        window?.attributes?.gravity = Gravity.CENTER

        // The window background is made transparent, so only the layout's own drawing shows around
        // the content.
        val color = ContextCompat.getColor(BaseApp.gContext, android.R.color.transparent)
        window!!.setBackgroundDrawable(ColorDrawable(color))

        val ivAward = findViewById<ImageView>(R.id.iv_award)
        ivAward?.run { ImageLoadUtils.loadDefaultImage(this@AwardDialog.context, award.url, this) }

        val tvAward = findViewById<TextView>(R.id.tv_award)
        // The name and count are joined with " x": name "Badge" with num 3 gives "Badge x3".
        tvAward?.run { text = award.name + " x" + award.num }
    }

}
