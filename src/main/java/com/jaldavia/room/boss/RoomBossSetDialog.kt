/*
 * Centered dialog for changing the boss seat price. On creation it fills the input with the
 * current price from the room enter info, or 0 when that is missing. On confirm it checks the
 * trimmed input against a minimum and maximum from the room expand info. If the input is valid, it
 * passes the text to the boss controller's updatePrice and dismisses. Otherwise one range toast is
 * shown and the dialog stays open. Tapping the input area focuses the field and opens the keyboard
 * after a short delay.
 */
package com.jaldavia.room.boss

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.base.core.BaseApp
import com.base.core.WebUrl
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonAction
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomDialogFragmentBossSetBinding
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.ImeUtil
import com.pelridor.xchat_framework.util.util.JavaUtil

class RoomBossSetDialog : BaseDialogFragment() {

    private lateinit var binding: RoomDialogFragmentBossSetBinding

    override fun isSetWindow() = true
    override fun getContentView(): View {
        binding = RoomDialogFragmentBossSetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getWidth() = ResUtils.getDimen(R.dimen.room_boss_dialog_width)
    override fun getGravity() = Gravity.CENTER

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val price =
            SC.get(IRoomService::class.java).roomSession.roomEnterInfo?.bossInfo?.price ?: 0L
        binding.etPrice.setText(price.toString())
        // Puts the cursor after the prefilled digits so typing continues at the end.
        binding.etPrice.setSelection(binding.etPrice.text.length)
        SC.get(IAppSvr::class.java).logCtrl.logAction("100006", 0x000081)
    }

    override fun setListener() {
        super.setListener()
        binding.btnClose.setOnClickListener { onCloseClick(it) }
        binding.btnRule.setOnClickListener { onRuleClick(it) }
        binding.btnConfirm.setOnClickListener { onConfirmClick(it) }
        binding.priceInputArea.setOnClickListener { onInputClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onRuleClick(view: View) {
        CoreUtils.send(
            CommonAction.OnShowGameView(
                WebUrl.getBossRuleUrl(),
                BaseApp.gContext.resources.getDimension(R.dimen.room_boss_rule_height).toInt()
            )
        )
    }

    private fun onConfirmClick(view: View) {
        SC.get(IAppSvr::class.java).logCtrl.logAction("100006", 0x000082)

        val expand =
            SC.get(IRoomService::class.java).roomSession.roomEnterInfo?.roomExpandInfo
        // Falls back to 100 and 1000000 when the room expand info is missing.
        val minPrice = expand?.bossMinPrice ?: 100L
        val maxPrice = expand?.bossMaxPrice ?: 1000000L
        // With the default bounds, "xxx" becomes 100 and "yyy" becomes 1000000. Every rejection
        // below shows this same message.
        val toast = ResUtils.getText(R.string.room_boss_price_range_tip)
            .replace("xxx", minPrice.toString())
            .replace("yyy", maxPrice.toString())

        // Empty input or exactly "0" is rejected before parsing. A value like "00" gets past this
        // check and goes on to the range test.
        if (TextUtils.isEmpty(getInputText()) || getInputText() == "0") {
            BellToast.showToast(toast)
            return
        }
        val price = JavaUtil.parseLong(getInputText())
        // Both bounds are inclusive. With the defaults, 50 and 2000000 are rejected, while 100 and
        // 1000000 are accepted.
        if (price < minPrice) {
            BellToast.showToast(toast)
            return
        } else if (price > maxPrice) {
            BellToast.showToast(toast)
            return
        }
        // Sends the trimmed text itself, not the parsed number, so a leading-zero entry like
        // "0500" goes out as typed.
        SC.get(IRoomService::class.java).roomBasicMgr
            .bossCtrl.updatePrice(getInputText())
        dismissAllowingStateLoss()
    }

    private fun onInputClick(view: View) {
        // Focusing is delayed by 100 ms through the base class's mHandler rather than done
        // straight away.
        mHandler.postDelayed({ focusInput() }, 100)
    }

    private fun focusInput() {
        binding.etPrice.requestFocus()
        // The cursor is moved to the end again after focusing, so the caret lands after the
        // existing digits.
        requireContext().let { ImeUtil.showSoftInput(it, binding.etPrice) }
        binding.etPrice.setSelection(binding.etPrice.text.length)
    }

    private fun getInputText(): String {
        return binding.etPrice.text.toString().trim()
    }
}
