/*
 * Shows a win dialog with the user's avatar, gold amount and nickname from the prize service
 * profile. onCreate inflates the layout and sizes the window from dimension resources, then
 * refreshUserInfo fills the views. refreshUserInfo must run only after onCreate, because before
 * that the lateinit binding is unset and access throws.
 */
package com.jaldavia.prize.turntable.win

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.prize.R
import com.jaldavia.prize.databinding.PrizeDialogTurntableWinBinding
import com.jaldavia.service.api.prize.IPrizeService

class TurntableWinDialog(context: Context) : AppCompatDialog(context) {

    private lateinit var binding: PrizeDialogTurntableWinBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init the background
        window?.setWindowAnimations(R.style.dialogAnimation)
        window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.dialogBackground)))
        binding = PrizeDialogTurntableWinBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.attributes?.width = context.resources.getDimensionPixelSize(R.dimen.dialogWidth)
        window?.attributes?.height = context.resources.getDimensionPixelSize(R.dimen.dialogHeight)
    }

    fun refreshUserInfo() {
        ImageLoadUtils.loadAvatar(
            context,
            SC.get(IPrizeService::class.java).getProfile().getUserInfo().avatar,
            binding.avatar
        )
        // Gold is shown via plain toString, so 1500 appears as "1500" with no grouping or
        // formatting.
        binding.prizeText.text = SC.get(IPrizeService::class.java).getProfile().getUserInfo().gold.toString()

        binding.nameText.text = SC.get(IPrizeService::class.java).getProfile().getUserInfo().nick
    }
}
