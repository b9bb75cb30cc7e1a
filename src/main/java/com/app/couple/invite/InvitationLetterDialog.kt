/*
 * Shows an incoming relation invitation as a bottom sheet and lets the receiver accept or reject
 * it. onViewCreated reads location, relationId and relationType from the arguments, asks the view
 * model for the invite details and logs an exposure. The inviteInfo observer fills in both users'
 * names, avatars, the gift and the declaration. The accept and reject buttons call the view model
 * and log the action, and the dialog closes when either result LiveData fires.
 */
package com.app.couple.invite

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.app.couple.CoupleVM
import com.app.couple.R
import com.app.couple.databinding.CoupleDialogInviteLetterBinding
import com.base.core.Constants
import com.base.core.WebUrl
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.ViewDirectionUtils
import com.jaldavia.service.api.couple.CoupleReceiveInfo
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.dalvenix.core.CoreUtils

/**
 * @description 邀请信
 */
class InvitationLetterDialog : MVVMBaseDialogFragment<CoupleVM>() {

    /**
     * Stays 0 unless the arguments supply a value, and both action buttons do nothing while it is
     * not positive.
     */
    private var relationId: Long = 0
    private var receiveInfo: CoupleReceiveInfo? = null
    /**
     * Bundle.getInt returns 0 for a missing key, so this default of 1 survives only when there are
     * no arguments at all.
     */
    private var location = 1
    private var relationType = Constants.RELATION_CP

    private var binding: CoupleDialogInviteLetterBinding? = null
    private fun getBinding(): CoupleDialogInviteLetterBinding {
        return binding!!
    }

    override fun getContentView(): View {
        binding = CoupleDialogInviteLetterBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.inviteInfo.observe(this) {
            // Kept so the accept and reject logs can use the sender and receiver uids.
            receiveInfo = it
            getBinding().tvReceiveNick.text = it.receiveNick
            ImageLoadUtils.loadCircleImage(context, it.receiveAvatar, getBinding().ivReceiveAvatar)
            ImageLoadUtils.loadImageWithPlaceholder(context, it.giftUrl, getBinding().ivGift, R.drawable.couple_gift_placeholder)
            ImageLoadUtils.loadCircleImage(context, it.sendAvatar, getBinding().ivSendAvatar)
            getBinding().tvSendNick.text = it.sendNick
            // A null declaration leaves whatever text the view already shows.
            it.declaration?.let { text -> getBinding().tvDeclaration.text = text }
            // For example, a giftNum of 3 shows as "x3".
            getBinding().tvGiftNum.text = "x" + it.giftNum
        }
        // Rejecting shows a success toast before closing, while a receive result closes without
        // one.
        mViewModel.rejectResult.observe(this) {
            BellToast.showToast(ResUtils.getText(R.string.couple_reject_success))
            dismissAllowingStateLoss()
        }
        mViewModel.receiveResult.observe(this) {
            dismissAllowingStateLoss()
        }
    }

    override fun setListener() {
        super.setListener()
        getBinding().vBack.onSingleClick { dismissAllowingStateLoss() }
        getBinding().tvReject.onSingleClick {
            if (relationId > 0) {
                mViewModel.rejectCouple2(relationType, relationId)
                // The action is logged only after invite info has loaded, because the uids come
                // from receiveInfo.
                receiveInfo?.let { mViewModel.logCoupleAction(12, it.sendUid, it.receiveUid, location) }
            }
        }
        getBinding().tvAccept.onSingleClick {
            if (relationId > 0) {
                mViewModel.acceptCouple(relationType, relationId)
                receiveInfo?.let { mViewModel.logCoupleAction(13, it.sendUid, it.receiveUid, location) }
            }
        }
        getBinding().vDetail.onSingleClick {
            CommonWebViewActivity.start(getBinding().vDetail.context, WebUrl.getRelationRule())
        }
    }

    override fun onDestroyView() {
        CoreUtils.unregister(this)
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.setWindowAnimations(R.style.CoupleDialogAnim)
        super.onViewCreated(view, savedInstanceState)
        // Each missing key reads as 0, so relationType becomes 0 rather than RELATION_CP when
        // arguments exist but omit it.
        arguments?.let {
            location = it.getInt("location")
            relationId = it.getLong("relationId")
            relationType = it.getInt("relationType")
            mViewModel.queryInviteInfo(relationType, relationId)
            mViewModel.logCoupleExpose(location)
        }
        // Set after the arguments are read so the title matches the requested relation type.
        getBinding().tvTitle.text = getRelationTitle()
        ViewDirectionUtils.mirrorViews(getBinding().vBack, getBinding().vDetail, getBinding().vRtlFirst, getBinding().vRtlSecond, getBinding().vRtlThird)
    }

    /**
     * Any relation type not listed here gives an empty title.
     */
    private fun getRelationTitle(): String = when (relationType) {
        Constants.RELATION_CP -> ResUtils.getText(R.string.couple_relation_cp)
        Constants.RELATION_21 -> ResUtils.getText(R.string.couple_relation_21)
        Constants.RELATION_22 -> ResUtils.getText(R.string.couple_relation_22)
        Constants.RELATION_23 -> ResUtils.getText(R.string.couple_relation_23)
        Constants.RELATION_24 -> ResUtils.getText(R.string.couple_relation_24)
        else -> ""
    }
}
