/*
 * A centered dialog fragment that shows one gift-wall gift with its current guardian and, on
 * someone else's wall, lets the user send a chosen count of that gift to the receiver. The
 * companion show packs the gift, type, receiver uid and required count into arguments, and
 * onViewCreated reads them to choose the layout: type 2 or the user's own wall shows only a
 * description, while other walls can show a send section with a count field. Sending runs from the
 * count field to a confirm BaseDialog, then to mViewModel.sendGift, and loadingLiveData answers
 * with a toast and closes this dialog. The fragment registers with CoreUtils in getContentView and
 * unregisters in onDestroyView, and the GiftEvent @Subscribe handlers run on the main thread.
 */
package com.jaldavia.user.gift.wall

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.app.R as AppR
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.gift.GiftEvent
import com.jaldavia.service.api.gift.bean.GiftWallModel
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserDialogGuardianBinding
import com.dalvenix.core.CoreUtils
import com.pelridor.xchat_framework.util.ScreenUtil
import com.pelridor.xchat_framework.util.config.BasicConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GiftGuardianDialog : MVVMBaseDialogFragment<GiftWallViewModel>() {

    interface OnGiftSendListener {
        fun onGiftSent()
    }

    private lateinit var binding: UserDialogGuardianBinding
    /**
     * Stays 0 until onViewCreated reads the "uid" argument; it is used for the self check,
     * sendGift and checkGuardianState.
     */
    private var receiverUid: Long = 0
    private var giftWallModel: GiftWallModel? = null   // 选中的礼物
    /**
     * Kept in a field so the confirm callbacks can dismiss it and onDestroyView can close it if it
     * is still showing when the view goes away.
     */
    private var confirmDialog: BaseDialog? = null
    private var onGiftSendListener: OnGiftSendListener? = null

    /** 当前输入数量（空或非法返回 0） */
    private val giftCount: Long
        get() = if (binding.etCount.text.toString().isEmpty()) 0L
        else try { binding.etCount.text.toString().toLong() } catch (e: Exception) { 0L }

    /** 更新发送按钮可用状态 */
    private fun updateSendButtonState() {
        // giftCount yields 0 for "0", empty, non-numeric or Long-overflowing text, so all of these
        // disable the send button and dim it to half alpha.
        val enabled = giftCount > 0
        binding.tvSendGift.isEnabled = enabled
        binding.tvSendGift.alpha = if (enabled) 1f else 0.5f
    }

    /**
     * binding is lateinit, so nothing may touch it before this inflate; the CoreUtils registration
     * here pairs with the unregister in onDestroyView.
     */
    override fun getContentView(): View {
        binding = UserDialogGuardianBinding.inflate(layoutInflater)
        CoreUtils.register(this)
        return binding.root
    }

    override fun getGravity(): Int = Gravity.CENTER

    /**
     * Screen width minus the horizontal dialog margin on both sides.
     */
    override fun getWidth(): Int =
        ScreenUtil.screenWidth - ResUtils.getDimen(AppR.dimen.dialog_margin_horizontal) * 2

    fun setOnGiftSendListener(listener: OnGiftSendListener?) {
        this.onGiftSendListener = listener
    }

    override fun isSetWindow(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
        CoreUtils.unregister(this)
        if (confirmDialog != null && confirmDialog!!.isShowing) {
            confirmDialog!!.dismiss()
        }
        // Cleared so the host is not called back after the view is destroyed.
        onGiftSendListener = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendGiftFailed(event: GiftEvent.OnSendGiftFailed) {
        // Only shows a toast; this handler does not close the dialog.
        BellToast.showToast(getString(R.string.user_send_gift_failed))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateInfoMedalSuccess(success: GiftEvent.OnUpdateInfoMedalSuccess) {
        // Rechecks guardian state for this receiver and gift (gift id 0 when no gift), then tells
        // the host a gift was sent.
        mViewModel.checkGuardianState(receiverUid, giftWallModel?.giftId ?: 0L)
        onGiftSendListener?.onGiftSent()
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivClose.onSingleClick {
            dismissAllowingStateLoss()
        }

        binding.btnAdd.setOnClickListener {
            SC.getService(IAppSvr::class.java).logCtrl
                .logEventMap("100005", mutableMapOf<String, Any?>().apply {
                    put("action", 269)
                })
            // Increments the parsed count, so an empty field becomes "1"; the cursor is moved to
            // the end after each setText.
            binding.etCount.setText((giftCount + 1).toString())
            binding.etCount.setSelection(binding.etCount.text.toString().length)
        }

        binding.btnMinus.setOnClickListener {
            SC.getService(IAppSvr::class.java).logCtrl
                .logEventMap("100005", mutableMapOf<String, Any?>().apply {
                    put("action", 270)
                })
            // Clamped at 1: a count of 1 gives max(0, 1) = 1 and an empty field gives max(-1, 1) =
            // 1, so the minus button never writes 0.
            val countCopy = kotlin.math.max(giftCount - 1, 1L)
            binding.etCount.setText(countCopy.toString())
            binding.etCount.setSelection(binding.etCount.text.toString().length)
        }

        binding.etCount.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)

        binding.tvSendGift.onSingleClick {
            SC.getService(IAppSvr::class.java).logCtrl
                .logEventMap("100005", mutableMapOf<String, Any?>().apply {
                    put("action", 264)
                    put("prevent_id", 261)
                })
            showSendConfirmDialog()
        }

        binding.ivAvatarBg.onSingleClick {
            giftWallModel?.let {
                if (it.guardianUid > 0) {
                    RouterManager.openPage("/MGMine/PersonalSpace") { params ->
                        params.put("uid", it.guardianUid)
                    }
                }
            }
        }

        // Strips leading zeros: "05" parses to 5 and is rewritten as "5". "0" or "00" parse to 0
        // and are left as they are, with the button disabled. The setText call re-enters this
        // watcher, but the new text no longer starts with "0", so it stops after one extra pass.
        binding.etCount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // 去掉开头的 0
                if (binding.etCount.text.toString().startsWith("0")) {
                    val cnt = giftCount
                    if (cnt > 0) {
                        binding.etCount.setText(cnt.toString())
                        binding.etCount.setSelection(binding.etCount.text.toString().length)
                    }
                }
                updateSendButtonState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Logs on finger-up only, and returns false so the EditText still handles the touch itself
        // (focus, cursor).
        binding.etCount.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                SC.getService(IAppSvr::class.java).logCtrl
                    .logEventMap("100005", mutableMapOf<String, Any?>().apply {
                        put("action", 263)
                        put("prevent_id", 261)
                    })
            }
            false
        }

        // Picks the guardian tag image from the configured language; any language not listed falls
        // back to the English drawable.
        val imageRes = when (BasicConfig.INSTANCE.language) {
            "vi_VN" -> R.drawable.user_ic_guardian_tag_vi
            "th_TH" -> R.drawable.user_ic_guardian_tag_th
            "tr_TR" -> R.drawable.user_ic_guardian_tag_tr
            "ru_RU" -> R.drawable.user_ic_guardian_tag_ru
            "en_US" -> R.drawable.user_ic_guardian_tag_en
            "ar_AE" -> R.drawable.user_ic_guardian_tag_ar
            else -> R.drawable.user_ic_guardian_tag_en
        }
        binding.ivTag.setImageResource(imageRes)

        // 从 Bundle 还原数据
        giftWallModel = arguments?.getParcelable("content")
        // Nullable when arguments are missing; null is not equal to 2, so that case takes the
        // non-type-2 branch.
        val type = arguments?.getInt("type")
        receiverUid = arguments?.getLong("uid") ?: 0L
        // True when the receiver is the logged-in user, which hides the send section below.
        val isSelf = receiverUid == SC.getService(IUserService::class.java).getProfile().getUserInfo().uid
        // Defaults to 1 when the key is absent.
        val guardianNeedSendCount = arguments?.getInt("guardianNeedSendCount", 1)

        giftWallModel?.let { gift ->
            ImageLoadUtils.loadImage(binding.ivGiftIcon.context, gift.giftPicUrl, binding.ivGiftIcon)
            binding.tvPrice.text = gift.goldPrice.toString()
            binding.tvName.text = gift.giftName
            ImageLoadUtils.loadImage(binding.ivGift.context, gift.giftPicUrl, binding.ivGift)
            binding.tvCoin.text = gift.goldPrice.toString()
            binding.tvGiftName.text = gift.giftName

            // Type 2 skips the guardian display and send section entirely and uses the reduced
            // layout in the else branch.
            if (type != 2) {
                val isGuarded = gift.guardianUid > 0L

                if (isGuarded) {
                    ImageLoadUtils.loadImage(binding.ivSeat.context, gift.guardianAvatar, binding.ivSeat)
                    binding.tvGuardianName.text = gift.guardianNick
                }

                // On the user's own wall the text adds a validity line, and the count field is not
                // prefilled.
                if (isSelf) {
                    binding.tvDesc.text = getString(R.string.user_guardian_desc) + "\n" + getString(
                        if (gift.isGiftValid()) R.string.user_guardian_gift_valid else R.string.user_guardian_gift_invalid_self
                    )
                } else {
                    // Valid gift on another user's wall: the content area grows to the send
                    // height, clSend is shown, and the text states the required count.
                    if (gift.isGiftValid()) {
                        binding.clContent.layoutParams.height =
                            ResUtils.getDimen(AppR.dimen.guardian_send_content_height)
                        binding.clSend.visibility = View.VISIBLE
                        binding.tvDesc.text = getString(R.string.user_guardian_need_send_count, guardianNeedSendCount)
                    } else {
                        binding.tvDesc.text = getString(R.string.user_guardian_gift_invalid)
                        // Invalid gift with no guardian collapses to the same reduced layout as
                        // type 2.
                        if (!isGuarded) {
                            binding.ivArrowSend.visibility = View.GONE
                            binding.ivAvatarBg.visibility = View.GONE
                            binding.ivSeat.visibility = View.GONE
                            binding.ivTag.visibility = View.GONE
                            binding.tvCoin.visibility = View.GONE
                            binding.ivCoin.visibility = View.GONE
                            binding.clCenter.visibility = View.VISIBLE
                            binding.ivGift.visibility = View.GONE
                            binding.tvGiftName.visibility = View.GONE
                        }
                    }

                    // The watcher is already attached at this point, so this prefill also updates
                    // the send button state.
                    binding.etCount.setText(guardianNeedSendCount.toString())
                }
            } else {
                binding.tvDesc.text = getString(R.string.user_guardian_desc) + getString(
                    if (gift.isGiftValid()) R.string.user_guardian_gift_valid else R.string.user_guardian_gift_invalid
                )

                binding.ivArrowSend.visibility = View.GONE
                binding.ivAvatarBg.visibility = View.GONE
                binding.ivSeat.visibility = View.GONE
                binding.ivTag.visibility = View.GONE
                binding.tvCoin.visibility = View.GONE
                binding.ivCoin.visibility = View.GONE
                binding.clCenter.visibility = View.VISIBLE
                binding.ivGift.visibility = View.GONE
                binding.tvGiftName.visibility = View.GONE
            }
        }

        // Every emission closes the dialog: true shows the success toast and false shows the
        // failure toast.
        mViewModel.loadingLiveData.observe(viewLifecycleOwner) {
            if (it) {
                BellToast.showToast(getString(R.string.user_guardian_send_success))
            } else {
                BellToast.showToast(getString(R.string.user_guardian_send_fail))
            }
            dismissAllowingStateLoss()
        }
    }

    private fun showSendConfirmDialog() {
        SC.getService(IAppSvr::class.java).logCtrl
            .logEventMap("100005", mutableMapOf<String, Any?>().apply {
                put("action", 265)
                put("prevent_id", 264)
            })
        confirmDialog = BaseDialog(
            requireContext(),
            getString(R.string.user_guardian_send_confirm, (giftWallModel?.goldPrice ?: 0L) * giftCount).toString(),
            object : BaseDialog.OnDialogClickListener {
                override fun onCancel() {
                    confirmDialog?.dismiss()
                }

                override fun onOk() {
                    SC.getService(IAppSvr::class.java).logCtrl
                        .logEventMap("100005", mutableMapOf<String, Any?>().apply {
                            put("action", 266)
                            put("prevent_id", 265)
                        })
                    giftWallModel?.let {
                        // Reads giftCount when OK is tapped; nothing is sent when there is no gift
                        // model.
                        mViewModel.sendGift(receiverUid, it, giftCount)
                    }
                    confirmDialog?.dismiss()
                }
            })
        // Not cancelable, so only the two buttons can close it.
        confirmDialog?.setCancelable(false)
        confirmDialog?.show()
    }

    companion object {
        /**
         * The argument keys must match the ones read in onViewCreated. The returned dialog lets
         * the caller attach a listener, which is only consulted when events arrive, so attaching
         * it after show still works.
         */
        fun show(
            fragmentManager: FragmentManager,
            info: GiftWallModel,
            type: Int,
            receiveId: Long,
            guardianNeedSendCount: Int,
        ): GiftGuardianDialog {
            val dialog = GiftGuardianDialog()
            dialog.arguments = bundleOf(
                "content" to info,
                "type" to type,
                "uid" to receiveId,
                "guardianNeedSendCount" to guardianNeedSendCount,
            )
            dialog.show(fragmentManager, GiftGuardianDialog::class.java.simpleName)
            return dialog
        }
    }
}
