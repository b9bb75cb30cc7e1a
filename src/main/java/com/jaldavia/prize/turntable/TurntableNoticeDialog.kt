/*
 * Shows a fixed-size notice dialog before the user joins a turntable. Tapping the image toggles a
 * checkbox, the title closes the dialog and the content text confirms. Confirming saves the
 * checkbox state under "TurntableNotice", asks the turntable controller to join, sends a loading
 * event that TurntablePresenter turns into showLoading, then dismisses.
 */
package com.jaldavia.prize.turntable

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.jaldavia.core.service.SC
import com.jaldavia.prize.R
import com.jaldavia.prize.databinding.PrizeDialogTurntableNoticeBinding
import com.jaldavia.service.api.prize.IPrizeService
import com.jaldavia.service.api.prize.PrizeEvent
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.Config

class TurntableNoticeDialog(context: Context) : AppCompatDialog(context) {
    /**
     * Starts unchecked in each new dialog and is not read back from the stored value, so the saved
     * flag changes only when confirm is tapped.
     */
    private var noticeChecked = false
    private lateinit var binding: PrizeDialogTurntableNoticeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setWindowAnimations(R.style.prize_dialog_anim)
        binding = PrizeDialogTurntableNoticeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Window size comes from dimension resources in pixels rather than from the inflated
        // layout.
        window?.attributes?.width = context.resources.getDimensionPixelSize(R.dimen.prize_turntable_notice_width)
        window?.attributes?.height = context.resources.getDimensionPixelSize(R.dimen.prize_turntable_notice_height)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.image.setOnClickListener { onCheckboxClick(it) }
        binding.titleText.setOnClickListener { onCloseClick(it) }
        binding.contentText.setOnClickListener { onConfirmClick(it) }
    }

    private fun onCheckboxClick(v: View?) {
        noticeChecked = !noticeChecked
        if (noticeChecked) {
            binding.image.setImageResource(R.drawable.prize_ic_notice_checked)
        } else {
            binding.image.setImageResource(R.drawable.prize_ic_notice_unchecked)
        }
    }

    private fun onCloseClick(v: View?) {
        dismiss()
    }

    /**
     * Stores the choice and requests the join before sending the loading event, and closes the
     * dialog last; closing without confirming saves nothing.
     */
    private fun onConfirmClick(v: View?) {
        Config.getInstance(context, "MIGO")
            .setBoolean("TurntableNotice", noticeChecked)
        SC.get(IPrizeService::class.java).getTurntableCtrl().joinTurntable()
        CoreUtils.send(PrizeEvent.OnTurntableLoading(true))
        dismiss()
    }
}
