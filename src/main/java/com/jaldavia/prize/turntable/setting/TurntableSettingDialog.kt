/*
 * Turntable setting dialog where the user picks gold and player count through popups, toggles
 * joining, opens the rules and asks for a turntable to be created. It implements ISettingView for
 * TurntableSettingPresenter. The popups send change events, and the presenter answers by calling
 * setGold or setCount. A create-success event makes the presenter call close. Gold is shown in
 * label2 and the count in label1. onCreateClick sends those label texts, so they are the only
 * state passed on besides joinEnabled.
 */
package com.jaldavia.prize.turntable.setting

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.jaldavia.prize.R
import com.jaldavia.prize.databinding.PrizeDialogTurntableSettingBinding
import com.jaldavia.prize.turntable.rule.TurntableRuleDialog
import com.jaldavia.service.api.prize.PrizeEvent
import com.jaldavia.ui.mvp.MVPBaseDialog
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.Config

class TurntableSettingDialog(context: Context) : MVPBaseDialog<ISettingView, TurntableSettingPresenter>(context),
    ISettingView {

    private var joinEnabled = false
    private lateinit var mBinding: PrizeDialogTurntableSettingBinding

    override fun createContentView(): View {

        mBinding = PrizeDialogTurntableSettingBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun setListener() {

        // The wiring follows the handlers as called: settingIcon opens the rules, ruleIcon
        // dismisses the dialog, closeIcon toggles join, and the title starts creation.
        mBinding.settingIcon.setOnClickListener { onRuleClick(it) }
        mBinding.ruleIcon.setOnClickListener { onCloseClick(it) }
        mBinding.closeIcon.setOnClickListener { onJoinClick(it) }

        mBinding.layoutLeft.setOnClickListener { onGoldClick(it) }
        mBinding.layoutRight.setOnClickListener { onPlayerClick(it) }
        mBinding.title.setOnClickListener { onCreateClick(it) }
    }

    private fun onRuleClick(view: View) {

        val rule = TurntableRuleDialog(context)
        rule.show()
    }

    private fun onCloseClick(view: View) {

        dismiss()
    }

    private fun onJoinClick(view: View) {

        // The flipped value goes to Config under TurntableJoin, the same key setView looks up with
        // a false fallback. The closeIcon image is then redrawn to match.
        joinEnabled = !joinEnabled
        Config.e(context, "MIGO").h("TurntableJoin", joinEnabled)
        updateJoinIcon()
    }

    private fun onGoldClick(view: View) {

        // A new popup is built on each tap, so each one reads the current config list.
        TurntableGoldPop(context).showOnAnchor(mBinding.layoutLeft, 2, 0, 0, 0)
    }

    private fun onPlayerClick(view: View) {

        TurntablePlayerPop(context).showOnAnchor(mBinding.layoutRight, 2, 0, 0, 0)
    }

    private fun onCreateClick(view: View) {

        // The loading event goes out before the request. The argument order here is join, gold,
        // count, and the presenter reorders them for the manager.
        CoreUtils.send(PrizeEvent.OnTurntableLoading(true))
        presenter.createTurntable(joinEnabled, mBinding.label2.text.toString(), mBinding.label1.text.toString())
    }

    override fun setView() {

        // Restore the last saved join flag, gold and player count
        joinEnabled = Config.e(context, "MIGO").b("TurntableJoin", false)
        updateJoinIcon()

        // Any exception from the gold lookup is swallowed and label2 stays unchanged. An empty
        // stored value is skipped as well.
        try {
            val gold = Config.e(context, "MIGO").g("TurntableGold", "")
            if (!TextUtils.isEmpty(gold)) {
                setGold(gold)
            }
        } catch (ex: Exception) {

        }

        val count = Config.e(context, "MIGO").g("TurntableCount", "")
        if (!TextUtils.isEmpty(count)) {
            setCount(count)
        }
    }

    private fun updateJoinIcon() {

        if (joinEnabled) {
            mBinding.closeIcon.setImageResource(R.drawable.prize_join_checked)
        } else {
            mBinding.closeIcon.setImageResource(R.drawable.prize_join_unchecked)
        }
    }

    override fun findView() {
    }

    override fun createPresenter(): TurntableSettingPresenter {
        return TurntableSettingPresenter()
    }

    override fun close() {

        dismiss()
    }

    override fun setGold(number: String) {

        Config.e(context, "MIGO").j("TurntableGold", number)
        mBinding.label2.text = number
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter.queryConfig()
    }

    override fun onStart() {
        super.onStart()

        val lp = window?.attributes
        lp?.width = context.resources.getDimensionPixelSize(R.dimen.prize_turntable_setting_width)
        lp?.height = context.resources.getDimensionPixelSize(R.dimen.prize_turntable_setting_height)
    }

    override fun setCount(count: String) {

        Config.e(context, "MIGO").j("TurntableCount", count)
        mBinding.label1.text = count
    }

}
