/*
 * Bottom dialog that either sends a relationship invite with a short declaration or shows an
 * already pending invite that can be cancelled. The fragment arguments choose the path. With a
 * serialized receive info the dialog renders it at once; otherwise it asks the view model to check
 * the target uid, and the checkInviteResult observer renders the reply. showInviteInfo stores the
 * gift and relation fields that the submit, cancel and success handlers later read. The binding
 * exists only between getContentView and onDestroyView.
 */
package com.app.couple.invite

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.app.couple.CoupleVM
import com.app.couple.R
import com.app.couple.databinding.CoupleDialogInviteSubmitBinding
import com.base.core.Constants
import com.base.core.WebUrl
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.ViewDirectionUtils
import com.jaldavia.service.api.couple.CoupleInviteData
import com.jaldavia.service.api.couple.CoupleReceiveInfo
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.dalvenix.core.CoreUtils

/**
 * 邀请提交dialog
 */
class InviteSubmitDialog : MVVMBaseDialogFragment<CoupleVM>() {

    /**
     * Null before getContentView and after onDestroyView, so requireBinding throws if called
     * outside that window.
     */
    private var binding: CoupleDialogInviteSubmitBinding? = null

    private fun requireBinding() = binding!!

    /**
     * Set from the "uid" argument only on the path without receive info. It is the target of the
     * check, the invite and the gift send.
     */
    private var uid: Long = 0
    /**
     * A value above 0 means a pending invite exists. It selects the pending layout in
     * refreshButtons and is required by onUnbindClick.
     */
    private var relationId: Long = 0
    private var giftNum: Long = 0
    private var giftUrl: String? = null
    private var giftName: String? = null
    private var receiveInfo: CoupleReceiveInfo? = null
    /**
     * Enforced in the declaration TextWatcher and shown as the right side of the "n/30" counter.
     */
    private val maxLength = 30
    /**
     * Forwarded unchanged to every log call.
     */
    private var location: Int = 1
    private var relationType: Int = Constants.RELATION_CP

    override fun getContentView(): View {
        binding = CoupleDialogInviteSubmitBinding.inflate(layoutInflater)
        return requireBinding().root
    }

    override fun getHeight(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    override fun getWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    override fun isSetWindow(): Boolean = true

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun initDataObserver() {
        super.initDataObserver()
        // The reply goes through onReceiveInfo, which force-unwraps it, so a null emission throws.
        mViewModel.checkInviteResult.observe(this, this::onReceiveInfo)
        mViewModel.inviteData.observe(this, this::onInviteSucceeded)
        mViewModel.rejectResult.observe(this, this::onInviteFailed)
    }

    /**
     * Any relationType outside the five listed gives an empty title.
     */
    private fun getRelationTitle(): String {
        return when(relationType) {
            Constants.RELATION_CP -> ResUtils.getText(R.string.couple_relation_cp)
            Constants.RELATION_21 -> ResUtils.getText(R.string.couple_relation_21)
            Constants.RELATION_22 -> ResUtils.getText(R.string.couple_relation_22)
            Constants.RELATION_23 -> ResUtils.getText(R.string.couple_relation_23)
            Constants.RELATION_24 -> ResUtils.getText(R.string.couple_relation_24)
            else -> ""
        }
    }

    private fun onInviteSucceeded(data: CoupleInviteData?) {
        // Uses the gift values stored by showInviteInfo. Before any info is shown these are 0 and
        // null.
        mViewModel.sendCpGift(uid, giftNum, giftUrl, giftName)
        // The toast appears only when the receiver's nickname is known; its "xxx" placeholder
        // becomes the nickname.
        receiveInfo?.receiveNick?.let { nick ->
            BellToast.showToast(
                ResUtils.getText(R.string.couple_invite_sent_toast).replace("xxx", nick)
            )
        }
        dismissAllowingStateLoss()
    }

    private fun onInviteFailed(any: Any?) {
        BellToast.showToast(
            ResUtils.getText(R.string.couple_invite_rejected_toast)
        )
        dismissAllowingStateLoss()
    }

    private fun onReceiveInfo(info: CoupleReceiveInfo?) {
        showInviteInfo(info!!)
    }

    private fun onCloseClick(view: View?) {
        dismissAllowingStateLoss()
    }

    private fun onSubmitClick(view: View?) {
        receiveInfo?.let {
            // Action 10 is logged only once receive info exists, and before the invite request.
            mViewModel.logCoupleAction(10, it.sendUid, it.receiveUid, location)
        }
        // The declaration sent is at most 30 characters because the watcher trims it.
        mViewModel.inviteCouple2(uid, requireBinding().etDeclaration.text.toString(), relationType)
    }

    private fun onRuleClick(view: View?) {
        CommonWebViewActivity.start(requireBinding().vDetail.context, WebUrl.getRelationRule())
    }

    private fun onUnbindClick(view: View?) {
        // With no pending relation the click does nothing. Action 14 is logged after the cancel
        // request.
        if (relationId > 0) {
            mViewModel.cancelInvite(relationType, relationId)
            receiveInfo?.let {
                mViewModel.logCoupleAction(14, it.sendUid, it.receiveUid, location)
            }
        }
    }

    override fun setListener() {
        super.setListener()
        requireBinding().vBack.onSingleClick { onCloseClick(it) }
        requireBinding().llSubmit.onSingleClick { onSubmitClick(it) }
        requireBinding().vDetail.onSingleClick { onRuleClick(it) }
        requireBinding().etDeclaration.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Example: pasting 35 characters shows "35/30", then trims the text to 30. The setText
            // below runs this watcher again with 30, so the counter ends at "30/30" and the trim
            // branch is skipped.
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                requireBinding().tvInputHint.visibility = if (length > 0) View.GONE else View.VISIBLE
                requireBinding().tvInputCount.text = "$length/$maxLength"
                if (length > maxLength) {
                    s?.delete(maxLength, length)
                    requireBinding().etDeclaration.setText(s)
                    // setText moves the cursor, so it is put back at the end of the trimmed text.
                    requireBinding().etDeclaration.setSelection(maxLength)
                }
            }
        })
        // A plain click listener, unlike the three onSingleClick handlers above.
        requireBinding().vCancelInvite.setOnClickListener(this::onUnbindClick)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The window animation is set before super runs the base setup.
        dialog?.window?.setWindowAnimations(R.style.couple_dialog_anim)
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // If the argument is absent, the dialog takes the check-and-invite path instead of
            // rendering directly.
            val inviteData: CoupleReceiveInfo? = it.getSerializable("coupleInfo") as CoupleReceiveInfo?
            location = it.getInt("location")
            // Falls back to RELATION_CP when the argument is missing, which matches the field's
            // initial value.
            relationType = it.getInt("relationType", Constants.RELATION_CP)
            if (inviteData == null) {
                uid = it.getLong("uid")
                mViewModel.checkAndInvite2(uid, relationType)
                mViewModel.logCoupleShow(location)
            } else {
                showInviteInfo(inviteData)
            }
        }

        ViewDirectionUtils.instance.mirrorViews(
            requireBinding().vBack, requireBinding().vDetail,
            requireBinding().vDirectionStart, requireBinding().vDirectionEnd, requireBinding().vInviteDirection,
        )
    }

    /**
     * receiveInfo is stored first so the submit, cancel and success handlers can read it.
     * refreshButtons runs last because it reads the relationId assigned here. Action 9 is logged
     * every time info is shown.
     */
    private fun showInviteInfo(info: CoupleReceiveInfo) {
        receiveInfo = info
        ImageLoadUtils.loadImageWithPlaceholder(context, info.giftUrl, requireBinding().ivGift, R.drawable.couple_gift_placeholder)
        ImageLoadUtils.loadCircleImage(context, info.sendAvatar, requireBinding().ivSendAvatar)
        requireBinding().tvSendNick.text = info.sendNick
        giftUrl = info.giftUrl
        giftName = info.giftName
        // Widened to Long to match the field passed to sendCpGift.
        giftNum = info.giftNum.toLong()
        requireBinding().tvGiftNum.text = "x${info.giftNum}"
        requireBinding().tvGoldPrice.text = "${info.goldPrice}"
        relationId = info.relationId
        ImageLoadUtils.loadCircleImage(context, info.receiveAvatar, requireBinding().ivReceiveAvatar)
        requireBinding().tvReceiveNick.text = info.receiveNick
        // A null declaration leaves the view's current text unchanged.
        info.declaration?.let {
            requireBinding().tvDeclaration.text = it
        }

        mViewModel.logCoupleAction(9, info.sendUid, info.receiveUid, location)
        refreshButtons()
    }

    // Toggles between the invite form and the pending invite view depending on relationId
    private fun refreshButtons() {
        requireBinding().tvRelationLabel.text = ResUtils.getText(R.string.couple_relation_label)
        requireBinding().tvRelationTitle.text = getRelationTitle()

        if (relationId <= 0) {
            requireBinding().tvTitle.text = ResUtils.getText(R.string.couple_invite_title)
            requireBinding().inputLayout.vg(true)
            requireBinding().llSubmit.vg(true)
            requireBinding().vInviteDirection.vg(true)
            requireBinding().tvInviteTip.vg(true)

            requireBinding().tvPendingTip.vg(false)
            requireBinding().pendingLayout.vg(false)
            requireBinding().pendingBg.vg(false)
            requireBinding().tvDeclaration.vg(false)
            requireBinding().vCancelInvite.vg(false)
        } else {
            requireBinding().tvTitle.text = ResUtils.getText(R.string.couple_invite_pending_title)
            requireBinding().inputLayout.vg(false)
            requireBinding().llSubmit.vg(false)
            requireBinding().vInviteDirection.vg(false)
            requireBinding().tvInviteTip.vg(false)

            requireBinding().pendingLayout.vg(true)
            requireBinding().pendingBg.vg(true)
            requireBinding().tvDeclaration.vg(true)
            requireBinding().vCancelInvite.vg(true)
            requireBinding().tvPendingTip.vg(true)
        }
    }

    override fun onDestroyView() {
        // Unregisters before the base teardown. The binding is cleared last so the dialog holds no
        // views after they are destroyed.
        CoreUtils.unregister(this)
        super.onDestroyView()
        binding = null
    }
}
