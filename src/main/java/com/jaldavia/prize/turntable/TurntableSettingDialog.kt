/*
 * Shows a bottom-anchored dialog with the turntable entry fee, a highlighted description, a rules
 * link and a create-game button. Tapping create checks whether the controller allows play; if it
 * does, TurntableGameVM is asked to create a game for the current room, and otherwise a toast is
 * shown. The dialog registers on the event bus in onActivityCreated, unregisters in onDismiss, and
 * closes itself when a create-success event arrives. A room page action is logged when the dialog
 * opens, when the rules are shown and when it is closed.
 */
package com.jaldavia.prize.turntable

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import com.base.core.BaseApp
import com.base.core.WebUrl
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonAction
import com.jaldavia.prize.R
import com.jaldavia.prize.databinding.PrizeDialogTurntableGameBinding
import com.jaldavia.service.api.prize.IPrizeService
import com.jaldavia.service.api.prize.TurnTableEvent
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.stat.StatRoomPageActionUtils
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.dalvenix.core.CoreUtils
import kotlin.Triple
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TurntableSettingDialog :
    MVVMBaseDialogFragment<TurntableGameVM>() {
    private lateinit var mBinding: PrizeDialogTurntableGameBinding

    private fun showRuleView(view: View) {
        StatRoomPageActionUtils.logRoomPageAction(110)
        CoreUtils.send(
            CommonAction.OnShowGameView(
                WebUrl.getSuperPlayerRuleUrl() + "?windowHeight=560",
                BaseApp.gContext.resources.getDimension(R.dimen.prize_turntable_setting_height)
                    .toInt()
            )
        )
    }

    private fun closeDialog(view: View) {
        StatRoomPageActionUtils.logRoomPageAction(111)
        dismiss()
    }

    private fun onCreateGameClick(view: View) {
        val turntableCtrl = SC.get(IPrizeService::class.java).getTurnTableCtrl()
        // Comparing with true makes a missing controller behave like one that cannot play, so the
        // user gets the toast.
        if (turntableCtrl?.isAbleToPlay() == true) {
            val roomId = SC.get(IRoomService::class.java).roomSession.getRoomInfo().roomId
            // The dialog stays open here; it closes only when onCreateTurntableGameSucceed
            // receives the success event.
            mViewModel.createTurntableGame(roomId)
        } else {
            BellToast.showToast(ResUtils.getString(R.string.prize_turntable_create_unavailable))
        }
    }

    override fun getContentView(): View {
        mBinding = PrizeDialogTurntableGameBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun getHeight(): Int {
        return ResUtils.getDimen(R.dimen.prize_turntable_setting_height)
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registration has to be in place before a create request can succeed, or the success
        // event would be missed and the dialog would stay open.
        CoreUtils.register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to showing "10" when either the controller or its entrance fee is null.
        mBinding.countTv.text = SC.get(IPrizeService::class.java).getTurnTableCtrl()?.getEntranceFee()
            ?.toString() ?: "10"
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Pairs with the register call in onActivityCreated, so a dismissed dialog stops receiving
        // turntable events.
        CoreUtils.unregister(this)
    }

    override fun setListener() {
        super.setListener()
        mBinding.descIv.onSingleClick { showRuleView(it) }
        mBinding.closeIv.onSingleClick { closeDialog(it) }
        mBinding.createGameTv.onSingleClick { onCreateGameClick(it) }
    }

    override fun setView() {
        super.setView()
        StatRoomPageActionUtils.logRoomPageAction(108)
        val spb = SpannableStringBuilder()
        // Colors the "90%" substring of the description with the highlight color.
        mBinding.tipTv.setSpannableContent(
            ResUtils.getString(R.string.prize_turntable_setting_desc),
            false, mutableListOf("90%" to Triple(ResUtils.getColor(R.color.prize_turntable_highlight), 0, null))
        )
    }

    /**
     * Delivered on the main thread because dismiss touches the fragment and its views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateTurntableGameSucceed(event: TurnTableEvent.CreateTurntableGameSucceedEvent) {
        dismiss()
    }
}
