/*
 * Shows a centered, non-cancelable purchase dialog for either a gift (type 0 or 2) or a dress-up
 * renewal (type 1). The caller picks the mode with setDialogType and supplies the bean with
 * setGift or setDressUp before the dialog is shown. setView reads that bean to decide which pay
 * options, validity text and room-type picker appear, and selectPayType writes the chosen payment
 * back into the same bean. The confirm and give buttons hand the bean to the caller's
 * OnClickListener, sending points payments through an extra confirmation dialog first.
 */
package com.jaldavia.mobile.ui.me.shopping

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.base.core.BaseApp
import com.base.core.user.bean.DressUpBean
import com.base.core.user.bean.SvipGiftBean
import com.base.core.utils.ResUtils
import com.base.core.utils.vg
import com.jaldavia.app.R
import com.jaldavia.app.databinding.CommonDialogFragmentShopSvipBinding
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.baseview.BaseDialogFragment

class ShopSvipDialog : BaseDialogFragment() {
    private var _binding: CommonDialogFragmentShopSvipBinding? = null
    /**
     * Throws if used before getContentView or after onDestroyView, so setView and every click
     * handler must run only while the view exists.
     */
    private val binding get() = _binding!!
    private val tag = "ShopSvipDialog"
    private var listener: OnClickListener? = null
    private var gift: SvipGiftBean? = null
    private var dressUp: DressUpBean? = null

    /**
     * Chooses which bean setView reads: 0 and 2 use gift and 1 uses dressUp. For gifts, setView
     * makes the confirm button visible only when the type is 0.
     */
    private var type = 0//0、2礼物，1装扮

    interface OnClickListener {
        fun onGiftBuy(data: SvipGiftBean?)
        fun onGiftGive(data: SvipGiftBean?)
        fun onDressUpBuy(data: DressUpBean?)
    }

    override fun getContentView(): View {
        _binding = CommonDialogFragmentShopSvipBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWidth(): Int {
        // The dimension resource is read in pixels and truncated to a whole number.
        return BaseApp.gContext.resources.getDimension(R.dimen.shop_svip_dialog_width).toInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.window?.apply {
            setWindowAnimations(R.style.ShopSvipDialogAnim)
        }
    }

    override fun onStart() {
        super.onStart()
        // By onStart the DialogFragment has created its dialog, so the window animation set here
        // takes effect.
        dialog?.window?.setWindowAnimations(R.style.ShopSvipDialogAnim)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy; any binding access after this throws.
        _binding = null
    }

    override fun setListener() {
        binding.tvConfirm.setOnClickListener { onConfirmClick(it) }
        binding.tvGive.setOnClickListener { onGiveClick(it) }
        binding.llPointsPay.setOnClickListener { onPointsPayClick(it) }
        binding.llGoldsPay.setOnClickListener { onGoldsPayClick(it) }
        binding.ivClose.setOnClickListener { onCloseClick(it) }
        binding.tvRoomType3.setOnClickListener { onSelectRoomType3(it) }
        binding.tvRoomType1.setOnClickListener { onSelectRoomType1(it) }
    }

    override fun setView() {
        dialog?.apply {
            // Back presses and outside taps are both blocked, so the dialog closes only through
            // the close, confirm or give buttons.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }

        val giftData = gift
        if (giftData != null && (type == 0 || type == 2)) {
            giftData.let {
                if (type == 0) {
                    binding.tvConfirm.visibility = View.VISIBLE
                    if (it.type == 1) {
                        binding.tvDescription.visibility = View.VISIBLE
                        binding.tvDescription.text = it.description
                    }
                }

                // The give button appears only for giftable items that are not type 8.
                if (it.isGive && it.type != 8) binding.tvGive.visibility = View.VISIBLE

                // The pay blocks run in order and each overwrites payType. With isUsePoints,
                // isUseGolds and isUsePointsOrGolds all true, payType goes 0, then 1, then 0, so
                // points ends up selected. Without the last flag, golds wins.
                if (it.isUsePoints) {
                    it.payType = 0
                    binding.llPointsPay.visibility = View.VISIBLE
                    selectPayType(true)
                }
                if (it.isUseGolds) {
                    it.payType = 1
                    binding.llGoldsPay.visibility = View.VISIBLE
                    selectPayType(false)
                }
                //新购买方式膜拜值或金币，点击礼物弹窗默认支付方式为膜拜值，可切换
                if (it.isUsePointsOrGolds) {
                    it.payType = 0
                    binding.tvPointsOrGolds.visibility = View.VISIBLE
                    selectPayType(true)
                }

                binding.tvTypeName.text = ShopManage.getGiftTypeText(it)
                // Type 8 shows a remaining count such as 3/5 (validQuantity/quantity) and hides it
                // when quantity is 0 or less. Other types show a day count, which is hidden when
                // days is 0.
                if (it.type == 8) {
                    if (it.quantity > 0) {
                        binding.tvValidity.visibility = View.VISIBLE
                        binding.tvValidity.text = it.validQuantity.toString() + "/" + it.quantity
                    } else {
                        binding.tvValidity.visibility = View.GONE
                    }
                } else if (it.days == 0) {
                    binding.tvValidity.visibility = View.GONE
                } else {
                    binding.tvValidity.visibility = View.VISIBLE
                    binding.tvValidity.text = String.format(ResUtils.getText(R.string.shop_valid_days), it.days)
                }
                ImageLoadUtils.loadImageAuto(context, it.url, binding.ivPic)

                binding.tvPoints.text = it.points.toString()
                binding.tvGolds.text = it.golds.toString()
            }
        } else if (type == 1) {
            dressUp?.let {
                val openSVip = it.renewType
                binding.tvConfirm.visibility = View.VISIBLE
                binding.tvConfirm.text = ResUtils.getText(R.string.shop_renew) //续费
                // The current user's SVIP flag comes from the profile. Points renewal is offered
                // only to SVIP users whose renewType is 1 or 2.
                val isSVip = SC.get(IUserService::class.java).getProfile()
                    .userInfo.isSVip
                var showRenewPoints = dressUp?.isUsePoints == true && isSVip
                if (openSVip != 1 && openSVip != 2) showRenewPoints = false
                if (showRenewPoints) {
                    dressUp?.renewPayType = 0
                    binding.llPointsPay.visibility = View.VISIBLE
                    selectPayType(true)
                }
                if (dressUp?.isUseGolds == true) {
                    dressUp?.renewPayType = 1
                    binding.llGoldsPay.visibility = View.VISIBLE
                    selectPayType(false)
                }
                // When both methods are allowed, points becomes the default and tvPointsOrGolds is
                // shown. With only one method, its check icon is hidden because there is nothing
                // to switch. For example, golds only gives renewPayType 1 with no golds check.
                if (showRenewPoints && dressUp?.isUseGolds == true) {
                    dressUp?.renewPayType = 0
                    binding.tvPointsOrGolds.visibility = View.VISIBLE
                    selectPayType(true)
                } else if (dressUp?.isUseGolds == true) {
                    binding.ivGoldsCheck.visibility = View.GONE
                } else if (showRenewPoints) {
                    binding.ivPointsCheck.visibility = View.GONE
                }

                binding.tvTypeName.text = dressUp?.typeName
                binding.tvValidity.text = String.format(ResUtils.getText(R.string.shop_valid_days), dressUp?.days)
                // Type 9 dress-ups load pic; all other types load picUrl.
                ImageLoadUtils.loadImageAuto(
                    context,
                    if (dressUp?.type == 9) dressUp?.pic else dressUp?.picUrl,
                    binding.ivPic
                )
                binding.tvPoints.text = dressUp?.points.toString()
                binding.tvGolds.text = dressUp?.golds.toString()
            }
        }

        // Runs whenever a gift is set, even in dress-up mode. The room picker is shown only for
        // gift types 10, 11, 12 and 42, and roomTypeV2 is reset to 3, the value that
        // onSelectRoomType3 writes.
        gift?.let {
            val show: Boolean
            when (it.type) {
                10, 11, 12, 42 -> {
                    show = true
                }

                else -> {
                    show = false
                }
            }
            binding.llRoomType.vg(show)
            binding.tvRoomTypeTitle.vg(show)
            //房间类型
            it.roomTypeV2 = 3
        }
    }

    private fun onConfirmClick(v: View) {
        // buyWay 0 marks a purchase, while onGiveClick uses 1. Any type other than 0 takes the
        // dressUp branch below.
        gift?.buyWay = 0
        if (type == 0) {
            // A points payment (0) waits for the confirmation dialog's OK before calling the
            // listener. Other pay types call the listener at once. This dialog is dismissed in
            // every case.
            if (gift?.payType == 0) {
                showPayConfirmDialog()
            } else {
                listener?.onGiftBuy(gift)
            }
        } else {
            if (dressUp?.renewPayType == 0) {
                showPayConfirmDialog()
            } else {
                listener?.onDressUpBuy(dressUp)
            }
        }
        dismissAllowingStateLoss()
    }

    private fun onGiveClick(v: View) {
        gift?.buyWay = 1//赠送
        listener?.onGiftGive(gift)
        dismissAllowingStateLoss()
    }

    private fun onPointsPayClick(v: View) {
        selectPayType(true)
    }

    private fun onGoldsPayClick(v: View) {
        selectPayType(false)
    }

    private fun onCloseClick(v: View) {
        dismissAllowingStateLoss()
    }

    /**
     * Restyles both buttons so that only tvRoomType3 looks selected, and stores 3 in
     * gift.roomTypeV2.
     */
    private fun onSelectRoomType3(v: View) {
        binding.tvRoomType3.setBackgroundResource(R.drawable.bg_room_type_selected)
        binding.tvRoomType3.setTextColor(Color.parseColor("#2C2021"))
        binding.tvRoomType1.setBackgroundResource(R.drawable.bg_room_type_unselected)
        binding.tvRoomType1.setTextColor(Color.parseColor("#CC9583"))
        gift?.roomTypeV2 = 3
    }

    /**
     * The mirror of onSelectRoomType3: tvRoomType1 looks selected and roomTypeV2 becomes 1.
     */
    private fun onSelectRoomType1(v: View) {
        binding.tvRoomType3.setBackgroundResource(R.drawable.bg_room_type_unselected)
        binding.tvRoomType3.setTextColor(Color.parseColor("#CC9583"))
        binding.tvRoomType1.setBackgroundResource(R.drawable.bg_room_type_selected)
        binding.tvRoomType1.setTextColor(Color.parseColor("#2C2021"))
        gift?.roomTypeV2 = 1
    }

    /**
     * Clears both check icons, then marks one and records the choice as 0 for points or 1 for
     * golds. The value goes into gift.payType for types 0 and 2, or into dressUp.renewPayType
     * otherwise, which keeps the icons and the bean in step.
     */
    private fun selectPayType(selectPoints: Boolean) {
        resetPayIcons()
        if (selectPoints) {
            // Types 0 and 2 write to the gift, type 1 writes renewPayType on the dress-up.
            when (type) {
                0, 2 -> {
                    gift?.payType = 0
                }

                else -> {
                    dressUp?.renewPayType = 0
                }
            }

            binding.ivPointsCheck.setImageResource(R.drawable.ic_pay_type_selected)
        } else {
            when (type) {
                0, 2 -> {
                    gift?.payType = 1
                }

                else -> {
                    dressUp?.renewPayType = 1
                }
            }
            binding.ivGoldsCheck.setImageResource(R.drawable.ic_pay_type_selected)
        }
    }

    private fun resetPayIcons() {
        binding.ivPointsCheck.setImageResource(R.drawable.ic_pay_type_unselected)
        binding.ivGoldsCheck.setImageResource(R.drawable.ic_pay_type_unselected)
    }

    private fun showPayConfirmDialog() {
        if (type == 0) {
            // Puts the bean's points price into the confirmation text. Cancel does nothing, so the
            // purchase is simply dropped.
            val tip = String.format(ResUtils.getText(R.string.shop_points_pay_confirm), gift?.points)
            BaseDialog(context, tip, object : BaseDialog.OnDialogClickListener {
                override fun onOk() {
                    listener?.onGiftBuy(gift)
                }

                override fun onCancel() {
                }
            }).show()
        } else {
            val tip = String.format(ResUtils.getText(R.string.shop_points_pay_confirm), dressUp?.points)
            BaseDialog(context, tip, object : BaseDialog.OnDialogClickListener {
                override fun onOk() {
                    listener?.onDressUpBuy(dressUp)
                }

                override fun onCancel() {
                }
            }).show()
        }
    }


    fun getGift(): SvipGiftBean? {
        return gift
    }

    fun getDressUp(): DressUpBean? {
        return dressUp
    }

    fun getListener(): OnClickListener? {
        return listener
    }

    /**
     * setView reads the beans and type once, so these setters must be called before the dialog is
     * shown.
     */
    fun setDressUp(data: DressUpBean) {
        this.dressUp = data
    }

    fun setGift(data: SvipGiftBean) {
        this.gift = data
    }

    fun setClickListener(listener: OnClickListener?) {
        this.listener = listener
    }

    fun setDialogType(type: Int) {
        this.type = type
    }
}
