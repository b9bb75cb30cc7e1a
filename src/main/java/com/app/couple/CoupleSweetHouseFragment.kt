/*
 * Shows a couple's sweet-house screen: both partners' avatars and nicknames, the level and
 * sweetness progress bar, each side's gift wall, a background image or video, and, when there is
 * no couple, a list of room members to invite. Arguments supply the uid to show and an isHalf
 * flag. initDataObserver asks CoupleVM for the house info and the gift wall, and their LiveData
 * results flow into bindSweetInfo and bindGiftWall, which fill the binding. bindSweetInfo copies
 * the couple's ids and nickname into fields that the more-options popup, the profile clicks and
 * the love dialog read later. The binding exists only from getContentView until onDestroyView,
 * which also clears video playback and pending delayed posts.
 */
package com.app.couple

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.couple.databinding.CoupleFragmentSweetHouseBinding
import com.app.couple.travel.CoupleTravelActivity
import com.base.core.BaseApp
import com.base.core.Constants
import com.base.core.WebUrl
import com.base.core.base.LiveDataBus
import com.base.core.bean.IMChatRoomMember
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.couple.api.ICoupleModuleSvr
import com.jaldavia.mobile.gift.VapManage
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.FileUtil
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.couple.CoupleGiftWall
import com.jaldavia.service.api.couple.CoupleSweetInfo
import com.jaldavia.service.api.couple.CpGiftWallInfo
import com.jaldavia.service.api.gift.DownloadCallback
import com.jaldavia.service.api.gift.IGiftService
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvvm.MVVMBaseFragment
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.xchat_framework.util.ListUtils
import com.pelridor.xchat_framework.util.util.DESUtils
import java.io.File

/**
 * 情侣空间fragment
 */
class CoupleSweetHouseFragment : MVVMBaseFragment<CoupleVM>() {

    /**
     * Set in getContentView and cleared in onDestroyView, so code that can run after the view is
     * gone (such as the download callback) must read this directly and tolerate null.
     */
    private var binding: CoupleFragmentSweetHouseBinding? = null

    /**
     * Created on the first bindInviteList call and reused afterwards, so later calls only replace
     * its data.
     */
    private var inviteAdapter: CoupleInviteAdapter? = null
    /**
     * User whose house is shown, read from the "uid" argument; it stays 0 when the fragment has no
     * arguments, and later refresh requests from COUPLE_TYPE_UPDATE still use that value.
     */
    private var uid = 0L

    /** cp关系id */
    private var cpId = 0L

    /**
     * Throws if used before getContentView or after onDestroyView; valid only while the view
     * exists.
     */
    private val requireBinding get() = binding!!

    // 情侣id
    private var cpUid = 0L
    /**
     * Copied from the latest sweet info and shown through the break-up title template.
     */
    private var cpNo: Long = 0

    // 是否半屏
    private var isHalf = false

    /**
     * Latest info from the view model, possibly null; showMorePop and the love dialog decide
     * between branches with it.
     */
    private var sweetInfo: CoupleSweetInfo? = null
    /**
     * Partner nickname copied from the info at the end of bindSweetInfo.
     */
    private var cpNick: String = ""

    /**
     * 展示更多选项弹窗
     */
    private fun showMorePop(view: View) {
        // A local copy lets the null and cpId checks smart-cast, because the field could change
        // between reads.
        val sweetInfo = sweetInfo
        if (sweetInfo != null && sweetInfo.cpId > 0) {
            // The popup gets isMine = true when the signed-in user is either side of the couple,
            // whichever side the shown house belongs to.
            val isMine = sweetInfo.uid == SC.get(IUserService::class.java).profile.userInfo.uid
                    || sweetInfo.cpUid == SC.get(IUserService::class.java).profile.userInfo.uid
            val popup = CoupleMorePop(view.context, isMine)
            popup.setOnItemClickListener(object : CoupleMorePop.OnItemClickListener {
                override fun onBreakUp() {
                    // Inside apply, cpId, cpNo and cpNick refer to the stored sweet info, not to
                    // the fragment's fields.
                    this@CoupleSweetHouseFragment.sweetInfo?.apply {
                        val dialog = BaseDialog(
                            context,
                            ResUtils.getText(R.string.couple_break_up_tip),
                            object : BaseDialog.OnDialogClickListener {
                                override fun onCancel() {}
                                override fun onOk() {
                                    // The break-up request is sent only after the user confirms in
                                    // the dialog; cancel does nothing.
                                    getMViewModel().breakUp2(cpId)
                                    SC.get(IAppSvr::class.java).logCtrl.logEventMap(
                                        "100018", mutableMapOf<String, Any>().also {
                                            it["action"] = 2
                                            it["cp_id"] = cpId
                                        }
                                    )
                                }
                            })
                        // The title template has two tokens: "xxx" becomes the couple number and
                        // "ccc" the partner nickname, so with cpNo 1024 and nick "Mia", "xxx/ccc"
                        // reads "1024/Mia".
                        dialog.setTitleText(ResUtils.getText(R.string.couple_break_up_title)
                            .replace("xxx", "$cpNo", false)
                            .replace("ccc", cpNick, false))
                        dialog.setOkText(ResUtils.getText(R.string.couple_break_up_confirm))
                        dialog.show()
                    }
                }

                override fun onRuleClick() {
                    CommonWebViewActivity.start(requireContext(), WebUrl.getRelationRule())
                    SC.get(IAppSvr::class.java).logCtrl.logEventMap(
                        "100018",
                        mutableMapOf<String, Any>().also {
                            it["action"] = 2
                        }
                    )
                }

            })
            // The popup is anchored to the clicked view, with a negative horizontal offset of the
            // small spacing dimension.
            popup.showOnAnchor(
                view,
                2,
                4,
                -ResUtils.getDimen(R.dimen.couple_spacing_small),
                0
            )
        } else {
            // With no info or no couple id there is no menu to show, so the rule page opens
            // directly.
            CommonWebViewActivity.start(requireContext(), WebUrl.getRelationRule())
            SC.get(IAppSvr::class.java).logCtrl.logEventMap(
                "100018",
                mutableMapOf<String, Any>().also {
                    it["action"] = 2
                }
            )
        }
    }

    /**
     * Asks the view model whether a popup is due; the answer arrives through popupInfo in
     * initDataObserver.
     */
    private fun requestCpInfo(cpId: Long) {
        // 弹窗
        getMViewModel().queryPopupInfo(cpId)
    }

    /**
     * Builds a fresh adapter over a copy of the list and shows it as a two-column grid spaced by
     * the small dimension.
     */
    private fun setupGiftList(list: List<CpGiftWallInfo>, recyclerView: RecyclerView) {
        val adapter = CoupleGiftAdapter(list.toMutableList())
        recyclerView.layoutManager = GridWrapContentLLManager(context, 2)
        recyclerView.addItemDecoration(GridSpacingItemDecoration(
            ResUtils.getDimen(R.dimen.couple_spacing_small)
            , 0, false))
        recyclerView.adapter = adapter
    }

    /**
     * Renders one sweet-info result, or for null only clears the stored info. Inside apply,
     * unqualified names such as cpId, nick, avatar and cpNick read the info's own properties.
     */
    private fun bindSweetInfo(it: CoupleSweetInfo?) {
        this.sweetInfo = it
        it?.apply {
            // Records the event with action 1 and the info's couple id each time info is bound.
            SC.get(IAppSvr::class.java).logCtrl.logEventMap(
                "100018", mutableMapOf<String, Any>().also {
                    it["action"] = 1
                    it["cp_id"] = cpId
                }
            )


            this@CoupleSweetHouseFragment.cpId = this.cpId
            this@CoupleSweetHouseFragment.cpNo = this.cpNo

            // Broadcasts the info on the bus so other screens can react to the new couple data.
            LiveDataBus.with("COUPLE_INFO_UPDATE")
                .postValue(this)

            requireBinding.coupleTvLeftNick.text = nick
            // Checks the info's nickname, not the fragment field, which is only updated later in
            // this block.
            if (TextUtils.isEmpty(cpNick)) {
                requireBinding.coupleTvRightNick.text = ResUtils.getText(R.string.couple_default_cp_nick)
            } else {
                requireBinding.coupleTvRightNick.text = cpNick
            }
            // Both the large and the small left avatar show the owner's avatar.
            ImageLoadUtils.loadImageOptionalCircle(
                context,
                avatar,
                requireBinding.coupleIvLeftAvatar,
                true
            )
            ImageLoadUtils.loadImageOptionalCircle(
                context,
                avatar,
                requireBinding.coupleIvLeftAvatarSmall,
                true
            )
            // Shows current points against the next-level threshold, for example "30/100".
            requireBinding.coupleTvSweetPoints.text = "$sweetPoints/$nextLevelSweetPoints"
            requireBinding.coupleTvLevel.text = "$cpLevel"
            // The mask covers the unfilled part of the bar; at or past the threshold it is hidden,
            // and the sweetPoints > 0 guard keeps 0/0 on the masked path.
            if (sweetPoints > 0 && sweetPoints >= nextLevelSweetPoints) {
                requireBinding.coupleViewProgressMask.visibility = View.GONE
            } else {
                requireBinding.coupleViewProgressMask.visibility = View.VISIBLE
                val textView: View = requireBinding.coupleViewProgressMask
                val maxWidthDp = BaseApp.getContext().resources.getDimension(R.dimen.couple_progress_width)
                val layoutParams = textView.layoutParams
                val params = layoutParams as FrameLayout.LayoutParams
                // With no points the mask spans the full width; otherwise it shrinks by the filled
                // fraction, e.g. 30 of 100 points and a 200px bar give percent 0.3 and a 140px
                // mask.
                if (sweetPoints <= 0) {
                    params.width = maxWidthDp.toInt()
                } else {
                    val percent = sweetPoints.toFloat() / nextLevelSweetPoints
                    params.width = ((1 - percent) * maxWidthDp).toInt()
                }
                textView.layoutParams = params
            }
            this@CoupleSweetHouseFragment.cpNick = this.cpNick
            this@CoupleSweetHouseFragment.cpUid = this.cpUid
            // A positive couple id means the house has a partner; otherwise the single-state
            // layout with invites is shown.
            if (this.cpId > 0) {
                // Called before the lock check because it hides the lock layout, which the isLock
                // branch may then show again.
                showCpBoundState()
                // The popup query is made only until the flag named after this class is set, which
                // happens when a popup is actually shown.
                if (!CommonConstant.hasUserFlag(
                        CoupleSweetHouseFragment::class.java.simpleName
                    )
                ) {
                    requestCpInfo(this.cpId)
                }
                ImageLoadUtils.loadAvatarSmall(
                    context, this.cpAvatar, requireBinding.coupleIvRightAvatar
                )
                ImageLoadUtils.loadAvatarSmall(
                    context, this.cpAvatar, requireBinding.coupleIvRightAvatarSmall
                )
                // Replaces "XXX" in the days template with the couple's day count.
                requireBinding.coupleTvCpDays.text =
                    ResUtils.getText(R.string.couple_together_days).replace("XXX", "${this.cpDay}", false)
                if (this.isLock) {
                    requireBinding.coupleLockLayout.visibility = View.VISIBLE
                    // Fills the points still needed into the lock tip's "xxx" token.
                    requireBinding.coupleTvLockTip.text =
                        ResUtils.getText(R.string.couple_lock_tip).replace("xxx", "${needSweetPoints}", false)
                } else {
                    requireBinding.coupleLockLayout.visibility = View.GONE
                }
            } else {
                // The lock layout hidden here is made visible again by showSingleState below, so
                // the single tip is what finally shows.
                requireBinding.coupleTvLockTip.text = ResUtils.getText(R.string.couple_single_tip)
                requireBinding.coupleLockLayout.visibility = View.GONE
                requireBinding.coupleIvRightAvatar.setImageResource(R.drawable.couple_ic_empty_avatar)
                requireBinding.coupleIvRightAvatarSmall.setImageResource(0)
                requireBinding.coupleTvCpDays.text = ""
                // Members come from the view model, not from this info object; the list is shown
                // in the invite RecyclerView.
                val data = getMViewModel().getOtherRoomMembers()
                showSingleState()
                bindInviteList(data)
            }

            // Type 1 shows a static background image, type 2 plays a video; any other type leaves
            // both views as they were.
            if (this.cpSweetHouseType == 1) {
                // 背景图片
                requireBinding.coupleIvHouseBg.visibility = View.VISIBLE
                requireBinding.coupleVapHouse.visibility = View.GONE
                ImageLoadUtils.loadImageAuto(context, this.cpSweetHouseUrl, requireBinding.coupleIvHouseBg)
            } else if (this.cpSweetHouseType == 2) {
                // 动画
                requireBinding.coupleIvHouseBg.visibility = View.GONE
                requireBinding.coupleVapHouse.visibility = View.VISIBLE
                playMp4Effect(this.cpSweetHouseUrl)
            }
        }
    }

    /**
     * Fills a gift wall only when its list has items, left for the owner and right for the
     * partner; an empty or null list leaves that side's empty placeholder as it was.
     */
    private fun bindGiftWall(it: CoupleGiftWall?) {
        it?.apply {
            if (!ListUtils.isEmpty(this.giftWallVos)) {
                requireBinding.coupleRvLeftGift.visibility = View.VISIBLE
                requireBinding.coupleLeftGiftEmpty.visibility = View.GONE
                requireBinding.coupleTvLeftGiftTotal.text = "+${this.giftWallTotal}"
                setupGiftList(this.giftWallVos!!, requireBinding.coupleRvLeftGift)
            }

            if (!ListUtils.isEmpty(this.cpGiftWallVos)) {
                requireBinding.coupleRvRightGift.visibility = View.VISIBLE
                requireBinding.coupleRightGiftEmpty.visibility = View.GONE
                requireBinding.coupleTvRightGiftTotal.text = "+${this.cpGiftWallTotal}"
                setupGiftList(this.cpGiftWallVos!!, requireBinding.coupleRvRightGift)
            }
        }
    }

    /**
     * The adapter works on a copy of the member list; each invite click opens the invite dialog
     * for that uid with the couple relation type, and the avatar URL is not used.
     */
    private fun bindInviteList(data: List<IMChatRoomMember>) {
        if (null == inviteAdapter) {
            inviteAdapter = CoupleInviteAdapter(data.toMutableList())
            val manager = WrapContentLLManager(context)
            manager.orientation = LinearLayoutManager.VERTICAL
            requireBinding.coupleRvInvite.layoutManager = manager
            requireBinding.coupleRvInvite.adapter = inviteAdapter
            inviteAdapter?.setInviteClickListener(object : CoupleInviteAdapter.OnInviteClickListener {
                override fun onInviteClick(uid: Long, avatarUrl: String) {
                    SC.get(ICoupleModuleSvr::class.java).showInviteDialog(
                        uid,
                        5,
                        Constants.RELATION_CP,
                        childFragmentManager
                    )
                }

            })
        } else {
            inviteAdapter?.setNewData(data)
        }
    }

    /**
     * Couple view: hides the invite list and lock layout, shows the couple layout and the
     * sweet-house title.
     */
    private fun showCpBoundState() {
        requireBinding.coupleRvInvite.visibility = View.GONE
        requireBinding.coupleLockLayout.visibility = View.GONE

        requireBinding.coupleBoundLayout.visibility = View.VISIBLE
        requireBinding.coupleTvTitle.text = ResUtils.getText(R.string.couple_sweet_house_title)
    }

    /**
     * Single view: the inverse of showCpBoundState, with the invite title.
     */
    private fun showSingleState() {
        requireBinding.coupleRvInvite.visibility = View.VISIBLE
        requireBinding.coupleLockLayout.visibility = View.VISIBLE

        requireBinding.coupleBoundLayout.visibility = View.GONE
        requireBinding.coupleTvTitle.text = ResUtils.getText(R.string.couple_invite_title)
    }

    /**
     * 播放动画
     * @param url String
     */
    private fun playMp4Effect(url: String) {
        try {
            var url = url
            // A cached file, looked up by URL, is played at once; only when none exists is the URL
            // resolved and downloaded.
            var cacheFilePath: String = FileUtil.instance.getCachedFilePath(1, url)
            if (TextUtils.isEmpty(cacheFilePath)) {
                if (TextUtils.isEmpty(url)) {
                    return
                }
                // A URL that does not start with "http" is treated as encrypted and decrypted with
                // DESUtils before downloading; a failed decrypt throws into the catch below.
                if (!url.startsWith("http")) {
                    url = DESUtils.decrypt(
                        url,
                        "DES_KEY_PLACEHOLDER"
                    )!!
                }
                // Kept in a val so the failure log can name the URL that failed.
                val downloadUrl = url
                SC.get(IGiftService::class.java).giftManager.download(
                    url, "mp4",
                    object : DownloadCallback {
                        override fun onDownloadSuccess(file: String) {
                            // The download may finish after the view is destroyed; then the
                            // binding is null and playback is skipped.
                            val vapView = binding?.coupleVapHouse ?: return
                            VapManage.instance.playFile(
                                vapView,
                                File(file),
                                null,
                                true
                            )
                        }

                        override fun onDownloadFail() {
                            L.info(TAG, "startMp4Effect onDownloadFail: $downloadUrl")
                        }
                    })
            } else {
                VapManage.instance.playFile(
                    requireBinding.coupleVapHouse,
                    File(cacheFilePath),
                    null,
                    true
                )
            }
        } catch (e: java.lang.Exception) {
            // Any failure in lookup, decryption or playback is logged and the screen keeps its
            // current background.
            L.error(TAG, "showMp4View exception: ", e)
        }

    }

    /**
     * Left empty; views are reached through the binding.
     */
    override fun findView() {
    }

    override fun getContentView(): View {
        // Inflates the binding that every other method reads through requireBinding.
        binding = CoupleFragmentSweetHouseBinding.inflate(layoutInflater)
        return requireBinding.root
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Both queries run only when arguments exist; their results arrive through the observers
        // registered below.
        val argument = arguments
        if (argument != null) {
            uid = argument.getLong("uid")
            getMViewModel().querySweetHouseInfo(uid)
            getMViewModel().queryGiftWall(uid)
        }

        // 接收功能入口类型变更
        LiveDataBus.with("COUPLE_TYPE_UPDATE")
            .observe(this) {
                // A type change on the bus triggers a fresh house-info query for the same uid.
                getMViewModel().querySweetHouseInfo(uid)
            }

        getMViewModel().sweetHouseInfo.observe(this) {
            bindSweetInfo(it)
        }
        getMViewModel().giftWall.observe(this) {
            bindGiftWall(it)
        }
        getMViewModel().popupInfo.observe(this) {
            // When a popup is due, the flag is set first so later binds skip requestCpInfo, then
            // the dialog opens after 200 ms through mHandler, whose callbacks are removed in
            // onDestroyView.
            if (it!!.popup) {
                CommonConstant.setUserFlag(CoupleSweetHouseFragment::class.java.simpleName)
                mHandler.postDelayed({
                    val fragment = CoupleLoveDialogFragment()
                    val arguments = Bundle()
                    arguments.putString("content", it.popupText)
                    // The dialog's uid is the signed-in user's own partner if the profile has
                    // couple info; otherwise it is whichever side of the stored house is not the
                    // signed-in user.
                    if (SC.get(IUserService::class.java).profile.newExpandUserInfo?.cpInfo != null) {
                        val cpInfo = SC.get(IUserService::class.java).profile.newExpandUserInfo?.cpInfo
                        arguments.putLong("uid", cpInfo!!.cpUid)
                    } else if (sweetInfo != null) {
                        if (SC.get(IUserService::class.java).profile.userInfo.uid == sweetInfo?.uid) {
                            arguments.putLong("uid", sweetInfo!!.cpUid)
                        } else {
                            arguments.putLong("uid", sweetInfo!!.uid)
                        }
                    }
                    arguments.putInt("type", it.type)
                    fragment.arguments = arguments
                    fragment.show(childFragmentManager, CoupleSweetHouseFragment::class.java.simpleName)

                    // Logs action 4 with the couple id and the popup type.
                    SC.get(IAppSvr::class.java).logCtrl.logEventMap(
                        "100018",
                        mutableMapOf<String, Any>().also { map ->
                            map["action"] = 4
                            map["cp_id"] = cpId
                            map["pop_type"] = it.type
                        }
                    )
                }, 200)
            }
        }

        // 点击更多
        LiveDataBus.with("COUPLE_MORE_CLICK", View::class.java)
            .observe(this) {
                showMorePop(it)
            }

    }

    override fun onDestroyView() {
        // Playback is cleared and the binding dropped so pending downloads and handler posts
        // cannot touch a destroyed view.
        VapManage.instance.clear()
        super.onDestroyView()
        binding = null
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments
        if (args != null) {
            // isHalf decides whether the rank page opens in a half-height game view or a full web
            // activity.
            isHalf = args.getBoolean("isHalf")
        }
    }

    override fun setListener() {
        requireBinding.apply {
            coupleIvRank.setOnClickListener {
                // cp榜单
                if (isHalf) {
                    // In half mode the rank URL gets an extra windowHeight query parameter and the
                    // view height comes from a dimension resource.
                    CoreUtils.send(
                        CommonAction.OnShowGameView(
                            WebUrl.getCpRankUrl() + "&windowHeight=560",
                            BaseApp.gContext.resources.getDimension(R.dimen.couple_half_window_height).toInt()
                        )
                    )
                } else {
                    CommonWebViewActivity.start(requireContext(), WebUrl.getCpRankUrl())
                }
            }
            // Same rank behaviour as the rank icon above.
            coupleTvRank.setOnClickListener {
                // cp榜单
                if (isHalf) {
                    CoreUtils.send(
                        CommonAction.OnShowGameView(
                            WebUrl.getCpRankUrl() + "&windowHeight=560",
                            BaseApp.gContext.resources.getDimension(R.dimen.couple_half_window_height).toInt()
                        )
                    )
                } else {
                    CommonWebViewActivity.start(requireContext(), WebUrl.getCpRankUrl())
                }
            }
            // Opens the profile of the house owner uid taken from the arguments.
            coupleLeftUserLayout.setOnClickListener {
                SC.get(IUserModuleSvr::class.java)
                    .showUserInfo(context, uid)
            }
            coupleRightUserLayout.setOnClickListener {
                // The partner profile opens only once bindSweetInfo has stored a positive partner
                // uid.
                if (cpUid > 0) {
                    SC.get(IUserModuleSvr::class.java)
                        .showUserInfo(context, cpUid)
                }
            }
            // The travel icon and the travel text both open the same activity.
            coupleIvTravel.setOnClickListener {
                CoupleTravelActivity.start(it.context)
            }
            coupleTvTravel.setOnClickListener {
                CoupleTravelActivity.start(it.context)
            }
        }
    }

    /**
     * Left empty; content is filled by the LiveData observers.
     */
    override fun setView() {
    }

    companion object {
        /**
         * Log tag for the video download and playback messages.
         */
        private const val TAG = "CoupleSweetHouseFragment"
    }
}
