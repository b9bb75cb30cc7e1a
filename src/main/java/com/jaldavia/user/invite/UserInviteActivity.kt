/*
 * Runs the invite screen: onCreate asks the presenter for the invite count, and the presenter's
 * event handlers later call showInviteCount, showInviteCode and onRequestDone to update it. The
 * one piece of shared state is boundInvitationCode. It is filled from the count response or from a
 * newly set code, and it decides whether tapping the second layout opens the code-entry dialog.
 * Click handlers wired in setListener open the rule dialog, the statistics page or the gift page,
 * or copy the share code, and most of them also log an event. Every method reads binding, which is
 * only created in getContentView, so they all depend on that having run first.
 */
package com.jaldavia.user.invite

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.user.bean.invite.InviteCountBean
import com.jaldavia.ui.mvp.MVPBaseActivity
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserActivityInviteBinding
import com.jaldavia.user.invite.count.InviteCountActivity
import com.jaldavia.user.invite.gift.InviteGiftActivity
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.JsonParserUtil

@Route(path = "/MGMine/InviteFriend")
class UserInviteActivity : MVPBaseActivity<IInviteView, UserInvitePresenter>(), IInviteView {
    private val tag = "UserInviteActivity"

    /**
     * Empty means no invitation code is bound yet; while it stays empty, tapping the second layout
     * opens the entry dialog.
     */
    private var boundInvitationCode = ""

    private lateinit var binding: UserActivityInviteBinding

    /**
     * A null response changes nothing on screen or in state, and each field below is only
     * overwritten when the response has a usable value.
     */
    override fun showInviteCount(response: InviteCountBean?) {
        if (response != null) {
            // A count of zero or less leaves fourthText with its layout text and colour, so only a
            // positive count is highlighted.
            if (response.number > 0) {
                binding.fourthText.text = response.number.toString()
                binding.fourthText.setTextColor(resources.getColor(R.color.user_invite_count_color))
            }
            if (!TextUtils.isEmpty(response.shareCode)) {
                // firstText and sixthText get the same share code; copyInviteCode later reads
                // firstText as the text to copy.
                binding.firstText.text = response.shareCode
                binding.sixthText.text = response.shareCode
            }
            if (!TextUtils.isEmpty(response.boundInvitationCode)) {
                binding.secondText.text = response.boundInvitationCode
            }
            // Assigned unconditionally, unlike the text above, so an empty code in the response
            // resets this field and re-enables the entry dialog while secondText keeps its old
            // text.
            boundInvitationCode = response.boundInvitationCode
        }
    }

    override fun showInviteCode(code: String?) {
        // The displayed text and boundInvitationCode both take the newly bound code.
        binding.secondText.text = code
        // A null code is stored as empty, which keeps the entry dialog available.
        boundInvitationCode = code.orEmpty()
    }

    override fun createPresenter(): UserInvitePresenter {
        return UserInvitePresenter()
    }

    override fun findView() {

    }

    override fun getContentView(): View {
        binding = UserActivityInviteBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Reached when the presenter receives an OnInviteShare event; initData runs first, then
     * refreshShareData is posted through CoreUtils.runInMainThread.
     */
    override fun onRequestDone() {
        initData()
        CoreUtils.runInMainThread(Runnable { onShareMainThread() })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result arrives later via the presenter's OnGetInviteCountSuccess handler, which
        // calls showInviteCount.
        presenter.queryUserInviteCount()
    }

    private fun onShareMainThread() {
        refreshShareData()
    }

    private fun refreshShareData() {
    }

    override fun initData() {
    }

    override fun setListener() {
        binding.toolBar.setOnLeftImgBtnClickListener { closeActivity() }

        binding.toolBar.setOnRightImgBtnClickListener { showInviteRule() }

        // The click only does something while no code is bound, as checked in
        // showInviteCodeDialog.
        binding.secondLayout.setOnClickListener { showInviteCodeDialog(it) }

        binding.thirdLayout.setOnClickListener { openInviteCount(it) }

        binding.button.setOnClickListener { openInviteGift(it) }

        // thirdText doubles as the copy button and is disabled after the first successful copy.
        binding.thirdText.setOnClickListener { copyInviteCode(it) }
    }

    override fun setView() {

    }

    override fun statusMode(): Boolean {
        return false
    }

    private fun closeActivity() {
        finish()
    }

    /**
     * 显示邀请规则弹窗
     */
    private fun showInviteRule() {
        InviteRuleDialog(this).show()
        // Logged under event id "100005" with action "115" serialized to JSON, after the dialog is
        // already showing.
        SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents(
            "100005", JsonParserUtil.toJson(BaseLogAction(
                "115"
            ))
        )
    }

    /**
     * 展示填写邀请码弹窗
     */
    private fun showInviteCodeDialog(v: View) {
        // Once a code is bound, by showInviteCount or showInviteCode, tapping does nothing and
        // logs nothing.
        if (TextUtils.isEmpty(boundInvitationCode)) {
            val dialog = InviteCodeDialog(this)
            dialog.show()
            SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100005", JsonParserUtil.toJson(BaseLogAction(
                    "118"
                ))
            )
        }
    }

    /**
     * 邀请统计
     */
    private fun openInviteCount(v: View) {
        startActivity(Intent(this, InviteCountActivity::class.java))
    }

    /**
     * 打开邀请用户礼物页面
     */
    private fun openInviteGift(v: View) {
        startActivity(Intent(this, InviteGiftActivity::class.java))
        SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents(
            "100005", JsonParserUtil.toJson(BaseLogAction(
                "123"
            ))
        )
    }

    /**
     * 复制邀请码
     */
    private fun copyInviteCode(v: View) {
        // The copy, toast and log all happen only when firstText holds text; otherwise the tap is
        // ignored.
        if (!TextUtils.isEmpty(binding.firstText.text.toString())) {
            binding.thirdText.text = getText(R.string.user_invite_copied)
            // Nothing in this class re-enables the button, so the code can be copied once per
            // screen instance.
            binding.thirdText.isEnabled = false
            val label = ResUtils.getText(R.string.user_invite_code_label)
            // The clip carries the label from resources and the exact text shown in firstText.
            val clipData = ClipData.newPlainText(label, binding.firstText.text.toString())
            val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(clipData)
            BellToast.showToast(ResUtils.getText(R.string.user_invite_copy_success))
            SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100005", JsonParserUtil.toJson(BaseLogAction(
                    "117"
                ))
            )
        }
    }

    companion object
}
