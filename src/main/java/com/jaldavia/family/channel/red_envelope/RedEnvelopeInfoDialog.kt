/*
 * A fixed-size dialog that the user cannot cancel. It shows one red envelope's state and one
 * user's avatar, nickname and level icons, and lets the viewer open the envelope. Both objects
 * arrive as serialized arguments from newInstance and are read in onViewCreated. Tapping the coin
 * asks the view model to open the envelope; the result seen in initDataObserver either goes to the
 * detail page or redraws the dialog. The flags isOpening and isAnimating are shared by the click
 * handler, the view model callbacks and the SVGA animation loop.
 */
package com.jaldavia.family.channel.red_envelope

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.base.core.BaseApp
import com.base.core.user.bean.UserInfo
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.StrUtils
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.family.R
import com.jaldavia.family.channel.FamilyChannelVM
import com.jaldavia.family.databinding.FamilyDialogRedEnvelopeInfoBinding
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.SpanUtils
import com.jaldavia.mobile.utils.user.UserInfoUtils
import com.jaldavia.service.api.family.IFamilyService
import com.jaldavia.service.api.family.bean.RecvRedEnvelopeDetailInfo
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dalvenix.core.log.L

class RedEnvelopeInfoDialog : MVVMBaseDialogFragment<FamilyChannelVM>() {

    private lateinit var binding: FamilyDialogRedEnvelopeInfoBinding
    private var redEnvelopeInfo: RecvRedEnvelopeDetailInfo? = null
    private var userInfo: UserInfo? = null

    // userInfo是否为当前登录用户
    private var isSelf = false

    // 是否正在开启
    private var isOpening = false

    // 是否正在执行动画
    private var isAnimating = true

    companion object {
        /**
         * Stores both values as Serializable under the keys "redEnvelopeInfo" and "userInfo",
         * which onViewCreated reads back by the same names.
         */
        fun newInstance(
            redEnvelopeDetailInfo: RecvRedEnvelopeDetailInfo,
            userInfo: UserInfo
        ) = RedEnvelopeInfoDialog().apply {
            val bundle = Bundle()
            bundle.putSerializable("redEnvelopeInfo", redEnvelopeDetailInfo)
            bundle.putSerializable("userInfo", userInfo)
            this.arguments = bundle
        }
    }

    /**
     * Clears isAnimating, so the 2 s delayed start in refreshInfo is skipped and onFinished
     * schedules no further replay. Nothing here sets it back to true, so once stopped the loop
     * stays off for this dialog. Called on coin tap and on dismiss.
     */
    private fun stopCoinAnim() {
        isAnimating = false
        binding.animationView.vg(false)
        binding.animationView.pauseAnimation()
        binding.animationView.setCallback(null)
    }

    /**
     * Decodes the asset on each call, then sets the drawable, starts it and installs the callback
     * that drives the replay loop.
     */
    private fun playCoinAnim() {
        val svgaParser = SVGAParser(BaseApp.getContext())
        svgaParser.decodeFromAssets("common_anim_click.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                binding.animationView.setImageDrawable(drawable)
                binding.animationView.startAnimation()
                binding.animationView.setCallback(object : SVGACallback {
                    override fun onFinished() {
                        L.info("RedEnvelopeInfoDialog", "anim onFinished")
                        // While isAnimating is true, waits 1 s and replays the already loaded
                        // drawable through showCoinAndPlay, giving a repeating play with pauses;
                        // otherwise it tears the view down.
                        if (isAnimating) {
                            mHandler.postDelayed({
                                showCoinAndPlay()
                            }, 1000)
                        } else {
                            stopCoinAnim()
                        }
                    }

                    override fun onPause() {
                        L.info("RedEnvelopeInfoDialog", "anim onPause")
                    }

                    override fun onRepeat() {
                        L.info("RedEnvelopeInfoDialog", "anim onRepeat")
                        binding.animationView.vg(false)
                        binding.animationView.pauseAnimation()
                    }

                    override fun onStep(frame: Int, percentage: Double) {
                    }
                })
            }

            override fun onError() {
                L.info("RedEnvelopeInfoDialog", "parse common_anim_click error")
            }
        })
    }

    /**
     * Shows the view again and restarts the drawable set by playCoinAnim without decoding it
     * again.
     */
    private fun showCoinAndPlay() {
        binding.animationView.vg(true)
        binding.animationView.startAnimation()
    }

    /**
     * Maps state to the view: 1 shows the clickable coin and no notice, 3 and 4 show their notice
     * text without the coin, and any other value shows neither. The detail link depends on isSelf,
     * so bindUserInfo must run first. A null redEnvelopeInfo leaves all views as they were.
     */
    private fun refreshInfo() {
        redEnvelopeInfo?.let {
            var showCoin = false
            var noticeText = ""
            when (it.state) {
                1 -> {
                    showCoin = true
                }

                3 -> {
                    noticeText = getString(R.string.family_red_envelope_state3_tip)
                }

                4 -> {
                    noticeText = getString(R.string.family_red_envelope_state4_tip)
                }
            }

            val vCoin = binding.envelopeIcon
            vCoin.vg(showCoin)
            if (showCoin) {
                ImageLoadUtils.loadResource(context, R.drawable.family_red_envelope_coin, vCoin)
                // Playback starts 2 s after the coin appears, and only if stopCoinAnim has not run
                // in the meantime.
                mHandler.postDelayed({
                    // 播放动画
                    if (isAnimating) {
                        playCoinAnim()
                    }
                }, 2000)
                // 点击领取红包
                vCoin.onSingleClick {
                    // Blocks repeat taps until the observer, onError or onTip clears the flag.
                    if (isOpening) {
                        return@onSingleClick
                    }
                    stopCoinAnim()
                    ImageLoadUtils.loadGifResource(context, R.drawable.family_red_envelope_coin_opening, vCoin)
                    isOpening = true
                    // With no family config loaded the family id falls back to 0, and with no
                    // envelope info the envelope id falls back to 0; the request is still sent.
                    val familyInfo = SC.getService(IFamilyService::class.java).familyProfile.familyConfigInfo
                    val familyId = familyInfo?.id ?: 0L
                    mViewModel.openFamilyRedEnvelope(0, familyId, redEnvelopeInfo?.id ?: 0L, 1)
                }
            }

            // The notice is hidden when its text is empty, as for state 1.
            binding.noticeText.run {
                vg(!StrUtils.isEmpty(noticeText))
                text = noticeText
            }

            // 查看详情
            val showDetail = isSelf
            binding.titleText.run {
                vg(showDetail)
                if (showDetail) {
                    val spannableStringBuilder = SpannableStringBuilder()
                    spannableStringBuilder.append(getString(R.string.family_red_envelope_view_detail))
                    SpanUtils.setInfoImg(
                        spannableStringBuilder,
                        R.drawable.family_red_envelope_detail_icon
                    )
                    text = spannableStringBuilder
                    onSingleClick {
                        openDetailPage()
                    }
                }
            }
        }
    }

    /**
     * Builds the icon line in the order experience level, noble, svip, each only when above 0 and
     * each followed by a space. For example, exper 5, noble 0, svip 2 gives the level icon, a
     * space, the svip icon and a space. It also sets isSelf by comparing the uid with the
     * logged-in user's.
     */
    private fun bindUserInfo() {
        userInfo?.let {
            ImageLoadUtils.loadAvatar(context, it.avatar, binding.avatarImage)
            binding.timeText.text = it.nick
            val nobleLevel = it.nobleLevel
            val env = it.svipLevel
            val exper = it.experLevel
            val spannableStringBuilder = SpannableStringBuilder()
            if (exper > 0) {
                UserInfoUtils.addLevelIcon(spannableStringBuilder, exper)
                spannableStringBuilder.append(" ")
            }
            if (nobleLevel > 0) {
                UserInfoUtils.appendNobleIcon(spannableStringBuilder)
                spannableStringBuilder.append(" ")
            }
            if (env > 0) {
                UserInfoUtils.appendSvipIcon(spannableStringBuilder)
                spannableStringBuilder.append(" ")
            }
            binding.amountText.text = spannableStringBuilder
            isSelf = SC.getService(IUserService::class.java).profile.userInfo.uid == it.uid
        }

    }

    /**
     * Dismisses first, which stops the animation through onDismiss, then routes. The user is
     * passed as "obj" and the envelope id as "id", each only when not null.
     */
    private fun openDetailPage() {
        dismiss()
        RouterManager.openPage("/MGFamily/FamilyChannelRedEnvelopeDetail") { params ->
            userInfo?.let {
                params["obj"] = it
            }
            redEnvelopeInfo?.let {
                params["id"] = it.id
            }
        }
    }

    override fun getContentView(): View {
        binding = FamilyDialogRedEnvelopeInfoBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // 领取红包
        mViewModel.openRedEnvelopeResult.observe(this, {
            isOpening = false
            // 新结果沿用原redEnvelopeInfo的id
            val id = redEnvelopeInfo?.id ?: 0L
            redEnvelopeInfo = it?.apply {
                this.id = id
            }
            if (redEnvelopeInfo?.state == 2) {
                openDetailPage()
            } else {
                refreshInfo()
            }
        })
    }

    /**
     * Stops the animation so that no delayed start or onFinished replay is scheduled once the
     * dialog is gone.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        stopCoinAnim()
    }

    /**
     * Clears isOpening so the coin can be tapped again after a failed open.
     */
    override fun onError(apiCode: Int, msg: String) {
        super.onError(apiCode, msg)
        isOpening = false
    }

    /**
     * Shows the message as a toast and unlocks the coin, as onError does.
     */
    override fun onTip(apiCode: Int, msg: String) {
        super.onTip(apiCode, msg)
        BellToast.showToast(msg)
        isOpening = false
    }

    /**
     * Makes the window transparent, centers it and gives it a fixed size from dimens. Since
     * isCancelable is false, only the close button or code can dismiss the dialog.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.CENTER)
            it.setLayout(
                ResUtils.getDimen(R.dimen.family_red_envelope_dialog_width),
                ResUtils.getDimen(R.dimen.family_red_envelope_dialog_height)
            )
        }

        isCancelable = false
        super.onViewCreated(view, savedInstanceState)
        // Each value is used only when it has the expected type; a missing or mismatched value
        // leaves its field null, and the views for that part are skipped.
        arguments?.let {
            var value = it.getSerializable("redEnvelopeInfo")
            if (value != null && value is RecvRedEnvelopeDetailInfo) {
                redEnvelopeInfo = value
            }
            value = it.getSerializable("userInfo")
            if (value != null && value is UserInfo) {
                userInfo = value
            }
        }
        // bindUserInfo must come before refreshInfo, because it sets isSelf, which decides whether
        // the detail link is shown.
        bindUserInfo()
        refreshInfo()
        binding.closeIv.onSingleClick {
            dismiss()
        }
    }
}
