/*
 * Shows one user's personal space: a header with avatar, nick, ID, levels, balances, photos,
 * medals and room presence, plus a tabbed pager and actions to follow, chat, share, edit, copy the
 * ID, report or blacklist. setView reads the target uid from the intent and builds both tab
 * layouts over one ViewPager2. initDataObserver then observes the view model's LiveData and starts
 * the loads, and the user-info observer passes each matching profile to bindUserInfo. Room
 * presence combines the view model's online state with a room-state event from the event bus, and
 * refreshRoomState waits until both are known. Follow results also arrive through the event bus
 * and patch the cached profile in place, so the bus registration in setView is paired with the
 * unregister in onDestroy.
 */
package com.jaldavia.user.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.Constants
import com.base.core.WebUrl
import com.base.core.base.LiveDataBus
import com.base.core.im.friend.IIMFriendCore
import com.base.core.listener.OnSingleClickListener
import com.base.core.medal.bean.Medal
import com.base.core.praise.PraiseEvent
import com.base.core.user.bean.UserInfo
import com.base.core.user.bean.UserPhoto
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.common.dialog.DialogManager
import com.jaldavia.mobile.common.dialog.report.ReportBean
import com.jaldavia.mobile.common.dialog.report.ReportDialog
import com.jaldavia.mobile.gift.VapManage
import com.jaldavia.mobile.meadl.MedalLevelUtil
import com.jaldavia.mobile.room.avroom.other.ButtonItemFactory
import com.jaldavia.mobile.share.CommonShareDialog
import com.jaldavia.mobile.share.ShareOptions
import com.jaldavia.mobile.ui.me.user.UserMedalProvider
import com.jaldavia.mobile.ui.me.user.activity.ShowPhotoActivity
import com.jaldavia.mobile.ui.me.user.adapter.PhotosBannerAdapter
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil
import com.jaldavia.mobile.utils.FileUtil
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.ImageUtil
import com.jaldavia.mobile.utils.SessionHelper
import com.jaldavia.mobile.utils.UIHelper
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.LogAttentionAction
import com.jaldavia.service.api.app.log.LogUserInfo
import com.jaldavia.service.api.app.log.LogUserInfoAction
import com.jaldavia.service.api.app.log.LogUserPhotoAction
import com.jaldavia.service.api.couple.CpRelation
import com.jaldavia.service.api.gift.DownloadCallback
import com.jaldavia.service.api.gift.IGiftService
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.UserEvent
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserActivityInfoDetailBinding
import com.jaldavia.user.widget.CustomDslTabLayout
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.Json
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.erban.libcommon.widget.ButtonItem
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.ListUtils

import java.io.File

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Reached through the router path below. The viewed user's id arrives as the Long extra "uid", and
 * an optional Int extra "type" picks the starting tab.
 */
@Route(path = "/MGMine/PersonalSpace")
class UserInfoDetailActivity : MVVMBaseActivity<UserInfoViewModel>(),UserMedalProvider {
    private lateinit var binding: UserActivityInfoDetailBinding
    // 获取个人id
    private var uid: Long = 0

    // 用户的房间id
    private var roomId: Long = -1
    /**
     * This field and roomId above are filled only by onGetRoomStateSuccess. roomId stays -1 until
     * that event arrives, and refreshRoomState does nothing while it is -1. roomUserUid is
     * compared with uid, so the in-room badge appears only when the event concerns this page's
     * user.
     */
    private var roomUserUid: Long = 0
    /**
     * Online-state value from the view model. -1 means it has not been received yet, which also
     * blocks refreshRoomState. Only 1, together with roomId 0, shows the online indicator.
     */
    private var type = -1
    /**
     * Set from each bound UserInfo before refreshRoomState runs, because that method decides from
     * it whether the headwear image is loaded.
     */
    private var headwearUrl: String? = null
    /**
     * Fetched from the system on the first ID copy and reused after that.
     */
    private var clipboardManager: ClipboardManager? = null

    /**
     * Created lazily by getDialogManager, so go through that getter rather than this field.
     */
    private var dialogManager: DialogManager? = null
    private lateinit var tabAdapter: UserInfoDetailAdapter
    /**
     * Set only when the floating-screen video had to be downloaded. onDestroy passes it to the
     * gift manager and then clears it.
     */
    private var downloadCallback: DownloadCallback? = null

    /**
     * Set only by the relation observer, for relationType 1 outside audit mode. The relation
     * view's click does nothing while this is null or its relationId is not positive.
     */
    private var cpRelation: CpRelation? = null

    /**
     * Lazy and starts empty. bindUserInfo fills it with the profile's private photos, and its data
     * also feeds the full-screen viewer.
     */
    private val photosAdapter: PhotosBannerAdapter by lazy {
        PhotosBannerAdapter(arrayListOf(),this@UserInfoDetailActivity)
    }
    /**
     * 举报
     */
    private fun showReportDialog() {
        // Builds the option list in display order: avatar (2) and user (1) always, then, once the
        // profile is loaded, signature (12) if the signature is non-empty, and room behavior (11).
        // Any exception while building or showing the dialog is only printed.
        try {
            val reportList = ArrayList<ReportBean>()
            reportList.add(
                ReportBean(
                    ResUtils.getText(R.string.report_avatar),
                    2
                )
            )
            reportList.add(
                ReportBean(
                    ResUtils.getText(R.string.report_user),
                    1
                )
            )
            val userInfo = getCurrentUserInfo()
            if (userInfo != null) {
                if (!TextUtils.isEmpty(userInfo.signature)) {
                    reportList.add(
                        ReportBean(
                            ResUtils.getText(R.string.report_signature),
                            12
                        )
                    )
                }
                // The method call binds tighter than +, so "XXX" is replaced with the nick only
                // inside the target string, and the prefix is prepended afterwards. For example,
                // prefix "A " and target "XXX in room" with nick "Bob" give "A Bob in room".
                val report =
                    ResUtils.getText(R.string.report_room_behavior_prefix) + ResUtils.getText(R.string.report_room_behavior_target)
                        .replace("XXX", userInfo.nick)
                reportList.add(
                    ReportBean(
                        report,
                        11
                    )
                )
            }
            // The listener re-reads the profile at selection time, so nothing happens if it is not
            // loaded then. Each chosen type maps to its own request builder, with 6 as the source
            // and this page's uid as the target. Unmatched types fall through to the room-behavior
            // builder. A null request opens nothing; otherwise the report web page for that type
            // opens with the JSON.
            ReportDialog.showReportDialog(
                supportFragmentManager,
                ResUtils.getText(R.string.report_title),
                reportList
            ).setOnTypeSelectedListener { choseType ->
                getCurrentUserInfo()?.let { userInfo ->
                    // 6: 举报来源为个人主页
                    val requestJson = when (choseType) {
                        1 -> {
                            ReportDialog.simpleReportJson(choseType, 6, uid, 0)
                        }
                        11 -> {
                            ReportDialog.roomReportJson(
                                choseType,
                                6,
                                uid,
                                0,
                                userInfo.nick,
                                userInfo.userNo
                            )
                        }
                        12 -> {
                            // The reported signature travels in an extra JSON object, and a null
                            // signature is sent as an empty string.
                            val extJson = JSONObject()
                            extJson.put("signature", userInfo.signature ?: "")
                            ReportDialog.userSignatureReportJson(
                                choseType,
                                6,
                                uid,
                                extJson,
                                userInfo.nick,
                                userInfo.userNo
                            )
                        }
                        else -> {
                            ReportDialog.roomBehaviorReportJson(
                                choseType, 6,
                                uid, userInfo.nick, userInfo.userNo, 0
                            )
                        }
                    }
                    requestJson?.let { json ->
                        CommonWebViewActivity.startWithReport(
                            this@UserInfoDetailActivity,
                            WebUrl.getReportContent(choseType),
                            json
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 刷新房间状态
     */
    private fun refreshRoomState() {
        // Both inputs arrive independently, online state from the view model and room state from
        // the event bus. So this method runs on each arrival and acts only once neither value is
        // -1.
        if (type != -1 && roomId != -1L) {
            var useXmlBackground = false
            // roomId > 0 with a matching user shows the in-room badge and animation and hides the
            // headwear. roomId > 0 for a different user leaves all room views unchanged. Any other
            // value hides them.
            if (roomId > 0) {
                // 该用户在房间
                if (roomUserUid == getUid()) {
                    mViewModel.setRoomId(roomId)
                    binding.userInRoomLayout.visibility = View.VISIBLE
                    binding.userIvInfoRoom.visibility = View.VISIBLE
                    ImageLoadUtils.loadGifResource(this@UserInfoDetailActivity, R.drawable.in_room_anim, binding.userIvRoomAnim)
                    binding.userIvHeadwear.vg(false)
                }
            } else {
                binding.userInRoomLayout.visibility = View.GONE
                binding.userIvInfoRoom.visibility = View.GONE
            }
            // The online dot appears only for state 1 while not in a room. For example, type 1
            // with roomId 0 shows it, and type 1 with roomId 5 hides it.
            binding.userOnlineState.vg(type == 1 && roomId == 0L)
            // The headwear and its background appear only when the profile has a headwear URL and
            // the room icon is not visible, so the in-room badge takes their place.
            if (headwearUrl != null) {
                if (binding.userIvInfoRoom.visibility != View.VISIBLE) {
                    useXmlBackground = true
                }
            }
            val headwearImageView = binding.userIvHeadwear
            binding.userHeadwearBg.vg(useXmlBackground)
            if (useXmlBackground) {
                ImageLoadUtils.loadImageAuto(headwearImageView.context, headwearUrl, headwearImageView)
            }
        }
    }

    /**
     * Latest profile value held by the view model; it is null until loadUserInfo delivers.
     */
    private fun getCurrentUserInfo(): UserInfo? {
        return mViewModel.getUserInfoLiveData().value
    }

    fun getUid(): Long {
        return uid
    }

    /** The personal tab's ID row copies the ID as the header's ID row does. */
    fun triggerIdCopy() {
        binding.userLlInfoIdLayout.performClick()
    }

    private fun showMoreMenu() {
        // The whole menu is gated by CommonConstant.isEnabled(); when that is false, the button
        // does nothing.
        if(CommonConstant.isEnabled()){
            val items = ArrayList<ButtonItem>()
            val imFriendCore = CoreManager.getCore(IIMFriendCore::class.java)
            val userInfo = getCurrentUserInfo()
            // The blacklist state is read when the menu opens, to choose the label.
            // showBlockDialog checks it again when the item is tapped, so the action matches the
            // state at that moment.
            val isBlack = imFriendCore.isUserInBlackList(userInfo?.uid?.toString())
            val blacklistText = if (!isBlack) {
                ResUtils.getText(R.string.add_to_blacklist)
            } else {
                ResUtils.getText(R.string.remove_from_blacklist)
            }
            val item = ButtonItemFactory.create(blacklistText) {
                showBlockDialog()
            }
            // The report item is added before the blacklist item and only when the profile is
            // loaded. Without a profile, the menu holds just the blacklist entry.
            getCurrentUserInfo()?.run {
                ButtonItem(ResUtils.getText(R.string.report)) {

                    showReportDialog()
                }.apply { items.add(this) }
            }
            items.add(item)
            getDialogManager()?.showButtonItemsDialog(items, getString(R.string.more_menu_title))
        }

    }

    private fun getDialogManager(): DialogManager? {
        // Created on first use with outside-tap cancellation turned off; later calls reuse the
        // same instance.
        if (dialogManager == null) {
            dialogManager = DialogManager(this).apply { this.setCanceledOnClickOutside(false) }
        }
        return dialogManager
    }

    /**
     * Fills the whole header from one profile. The user-info observer calls it each time a
     * matching profile arrives, so each view is set in both branches to overwrite the previous
     * state.
     */
    private fun bindUserInfo(userInfo: UserInfo) {
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100007",JsonParserUtil.toJson(LogUserInfoAction("1", LogUserInfo(userInfo.userNo, userInfo.nick)) ))

        if (userInfo.isWhetherFollow) {
            binding.userTvFollow.text = ResUtils.getText(R.string.followed)
            binding.userIvFollowed.visibility = View.VISIBLE
        } else {
            binding.userIvFollowed.visibility = View.GONE
            binding.userTvFollow.text = """+ ${ResUtils.getText(R.string.follow)}"""
        }
        ImageLoadUtils.loadAvatarSmall(this@UserInfoDetailActivity, userInfo.avatar, binding.userIvInfoAvatar)
        // headwearUrl is stored before refreshRoomState runs, because that method reads it to
        // decide the headwear display.
        headwearUrl = userInfo.headwearUrl
        refreshRoomState()
        binding.userTvNick.text = userInfo.nick
        // The effect is cleared first, so a coloured nick from an earlier profile does not remain
        // when the new profile has none.
        binding.userTvNick.resetEffect()
        if (userInfo.colorNick != null) {
            binding.userTvNick.setEffect(userInfo.colorNick)
        } else {
            binding.userTvNick.setTextColor(ResUtils.getColor(R.color.nick_default))
        }

        // Gender value 2 sets the gender icon's selected state, and any other value clears it.
        binding.userIvGender.isSelected = userInfo.gender == 2
        binding.userIvPretty.isSelected = userInfo.isHasPretty
        binding.userTvId.text = """ID: ${userInfo.userNo}""".trimIndent()
        binding.userLevelView.setExperLevel(userInfo.experLevel)
        binding.userLevelView.setCharmLevel(userInfo.charmLevel)
        binding.userTvFansNum.text = """${userInfo.fansNum}"""
        userInfo.headMedalName.run {
            if (TextUtils.isEmpty(this)){
                binding.userTvMedalName.text = ResUtils.getText(R.string.no_head_medal)
            }else{
                binding.userTvMedalName.text = this
            }
        }
        binding.userTvFanClubNum.text = "" + userInfo.fanClubMemberNum
        // Uses the same reset-then-apply order as the nick. Without a colour effect, the ID colour
        // depends on isHasPretty.
        binding.userTvId.resetEffect()
        if (userInfo.colorId != null) {
            binding.userTvId.setEffect(userInfo.colorId)
        } else {
            if (userInfo.isHasPretty) {
                binding.userTvId.setTextColor(resources.getColor(R.color.id_pretty))
            } else {
                binding.userTvId.setTextColor(resources.getColor(R.color.id_default))
            }
        }
        //财富费
        if (userInfo.diamonds > 1000000) {
            binding.userTvDiamonds.text = String.format("%.1f", userInfo.diamonds / 1000000) + "M"
        } else if (userInfo.diamonds > 1000) {
            binding.userTvDiamonds.text = String.format("%.1f", userInfo.diamonds / 1000) + "k"
        } else {
            binding.userTvDiamonds.text = userInfo.diamonds.toString()
        }
        // Values above one million show with an M suffix and one decimal, values above one
        // thousand with k, and anything else as is. For example, 2,500,000 gives "2.5M", 1,500
        // gives "1.5k" and exactly 1,000 gives "1000". String.format uses the default locale, so
        // the decimal separator follows the device.
        if (userInfo.beans > 1000000) {
            binding.userTvBeans.text = String.format("%.1f", userInfo.beans.toFloat() / 1000000) + "M"
        } else if (userInfo.beans > 1000) {
            binding.userTvBeans.text = String.format("%.1f", userInfo.beans.toFloat() / 1000) + "k"
        } else {
            binding.userTvBeans.text = userInfo.beans.toString()
        }


        //贵族等级
        if (userInfo.nobleLevel <= 0 && userInfo.vipPro <= 0) {
            // The noble icon is hidden only when both nobleLevel and vipPro are non-positive.
            // Otherwise its resource comes from MedalLevelUtil, using both values.
            binding.userIvNoble.visibility = View.GONE
        } else {
            binding.userIvNoble.visibility = View.VISIBLE
            binding.userIvNoble.setImageResource(
                MedalLevelUtil.getLevelIconRes(
                    userInfo.nobleLevel, userInfo.vipPro, 3
                )
            )
        }
        userInfo.privatePhoto.apply {
            // An empty, non-null photo list shows the placeholder. The owner sees an add-photo
            // hint without the tip, and visitors see a no-photos message with the tip. In every
            // other case the banner is shown and given the list.
            if (this != null && ListUtils.isEmpty(this)){
                binding.userLlNoPhoto.visibility = View.VISIBLE
                binding.userBannerPhotos.visibility = View.GONE
                if (mViewModel.isSelfProfile()) {
                    binding.userIvInfoAddPhoto.setImageResource(R.drawable.add_photo)
                    binding.userTvNoPhoto.setText(R.string.add_photo_hint)
                    binding.userNoPhotoTip.visibility = View.GONE
                }else{
                    binding.userIvInfoAddPhoto.setImageResource(R.drawable.add_photo)
                    binding.userTvNoPhoto.setText(R.string.no_photos)
                    binding.userNoPhotoTip.visibility = View.VISIBLE
                }
            }else{
                binding.userBannerPhotos.visibility = View.VISIBLE
                binding.userLlNoPhoto.visibility = View.GONE
                binding.userBannerPhotos.visibility = View.VISIBLE
                photosAdapter.updateData(userInfo.privatePhoto)
            }

        }

        // defUer must be exactly 1 for its label, while the svip label shows for any positive
        // level.
        if (userInfo.defUer == 1) {
            binding.userDefLabel.visibility = View.VISIBLE
        } else {
            binding.userDefLabel.visibility = View.GONE
        }
        binding.userResellerLabel.vg(userInfo.isReseller)
        binding.svipLabel.visibility = if (userInfo.svipLevel > 0) View.VISIBLE else View.GONE
        binding.svipLabel.setLevel(userInfo.svipLevel, userInfo.svipLevelName)

    }

    /**
     * 处理图片
     */
    private fun buildPhotoJson(userPhotos: List<UserPhoto>?): Json? {
        // Encodes photos for ShowPhotoActivity. Keys are the list positions as strings, and each
        // value is a JSON string holding pid and photoUrl; for example, two photos give keys "0"
        // and "1". Returns null only for a null list, and an empty list gives an empty object.
        if (userPhotos == null) return null
        val json = Json()
        val count = userPhotos.size
        for (i in 0 until count) {
            val userPhoto = userPhotos[i]
            val photoItem = Json()
            photoItem.putLong("pid", userPhoto.pid)
            photoItem.putString("photoUrl", userPhoto.photoUrl)
            json.putString("" + i, photoItem.toString())
        }
        return json
    }

    /**
     * 进入大图浏览
     */
    private fun showPhotoActivity(index: Int, photoJson: Json) {
        // The viewer receives the starting index as "position" and the serialized photo map as
        // "photoJsonData".
        val intent = Intent(this@UserInfoDetailActivity, ShowPhotoActivity::class.java)
        intent.putExtra("position", index)
        intent.putExtra("photoJsonData", photoJson.toString())
        startActivity(intent)
    }

    /**
     * 点击头像，查看大图浏览
     */
    private fun showAvatarPhoto() {
        // If logPersonalSpaceEnter returns true for this uid, the viewer is not opened. Otherwise
        // a profile with an avatar is wrapped as a one-entry map, key "0" with pid 0, in the same
        // shape buildPhotoJson produces.
        if (mViewModel.logPersonalSpaceEnter(getUid())) return
        val userInfo = getCurrentUserInfo()
        if (userInfo == null || TextUtils.isEmpty(userInfo.avatar)) {
            return
        }
        val photoJson = Json()
        val photoItem = Json()
        photoItem.putInt("pid", 0)
        photoItem.putString("photoUrl", userInfo.avatar)
        photoJson.putString("0", photoItem.toString())
        showPhotoActivity(0, photoJson)
    }

    /**
     * 加入/解除 黑名单
     */
    private fun showBlockDialog() {
        // Without a loaded profile nothing happens. The event is logged before the dialog opens,
        // so it is recorded even if the user cancels.
        val userInfo = getCurrentUserInfo() ?: return
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100007",JsonParserUtil.toJson(LogUserInfoAction("4", LogUserInfo(userInfo.userNo, userInfo.nick)) ))

        val imFriendCore = CoreManager.getCore(IIMFriendCore::class.java)
        val isBlack = imFriendCore.isUserInBlackList(userInfo.uid.toString())
        // Users already on the blacklist get a removal confirmation and others get an add
        // confirmation. The view model is called only on OK. Removal takes the numeric uid, while
        // adding takes it as a string.
        if (isBlack) {
            getDialogManager()?.showOkCancelDialog(ResUtils.getText(R.string.confirm_remove_from_blacklist), object : DialogManager.OnDialogClickListener {
                override fun onOk() {
                    mViewModel.removeUserFromBlackList(userInfo.uid)
                }

                override fun onCancel() {

                }

            })
        } else {
            getDialogManager()?.showOkCancelDialog(ResUtils.getText(R.string.confirm_add_to_blacklist), object : DialogManager.OnDialogClickListener {
                override fun onOk() {
                    mViewModel.addUserToBlackList(userInfo.uid.toString())
                }

                override fun onCancel() {

                }
            })
        }
    }

    /**
     * Performs the same click as the ID row, so it copies the ID.
     */
    fun onSetRelationClick() {
        binding.userLlInfoIdLayout.performClick()
    }

    override fun findView() {

    }

    /**
     * 关注结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAttentionSuccess(m: PraiseEvent.OnAttentionSuccess) {
        // Events for other users are ignored. The cached profile is updated in place, so later
        // reads see the new follow flag and count. The count never drops below zero: 0 fans and an
        // unfollow stays 0, and 10 fans and a follow becomes 11.
        val targetUid = m.uid
        val userInfo = getCurrentUserInfo()
        if (userInfo != null && targetUid == userInfo.uid) {
            userInfo.isWhetherFollow = m.isAttention
            val fansNum = userInfo.fansNum
            val finalFansNum = if (m.isAttention) {
                binding.userTvFollow.text = ResUtils.getText(R.string.followed)
                binding.userIvFollowed.visibility = View.VISIBLE
                fansNum + 1
            } else {
                binding.userIvFollowed.visibility = View.GONE
                binding.userTvFollow.text = "+ ${ResUtils.getText(R.string.follow)}"
                if (fansNum > 0) fansNum - 1 else 0
            }
            // Logged with the count after the change.
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("200000",JsonParserUtil.toJson(LogAttentionAction("12", userInfo.userNo, targetUid, finalFansNum, if (m.isAttention) 1 else 2, 8)))

            userInfo.fansNum = finalFansNum
        }
    }


    override fun getContentView(): View {
        // binding is assigned here, and every later method relies on it being initialised.
        binding = UserActivityInfoDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        // Playback is cleared before the base teardown. Unregistering from the event bus ends the
        // room-state and follow subscriptions registered in setView.
        VapManage.instance.clear()
        super.onDestroy()
        SC.get(IGiftService::class.java).giftManager?.downloadGiftRes(downloadCallback)
        downloadCallback = null
        CoreUtils.unregister(this@UserInfoDetailActivity)
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Online state is assumed to be non-null; each value is stored and merged with the room
        // state.
        mViewModel.getOnlineStateLiveData().observe(this) {
            type = it!!
            refreshRoomState()
        }
        mViewModel.getUserInfoLiveData().observe(this) {
            // Profiles for other uids are ignored. The owner's profile shows edit and share and
            // hides more. A visitor sees the reverse, plus the bottom action bar, and only the
            // owner gets the add-photo button.
            if (it.uid == uid) {
                if (mViewModel.isSelfProfile()) {
                    binding.userIvMoreEdit.visibility = View.VISIBLE
                    binding.userIvMoreMore.visibility = View.GONE
                    binding.userIvMoreShare.visibility = View.VISIBLE
                } else {
                    binding.userIvMoreEdit.visibility = View.GONE
                    binding.userIvMoreMore.visibility = View.VISIBLE
                    binding.userIvMoreShare.visibility = View.GONE
                }
                bindUserInfo(it)
                binding.userIvInfoAddPhoto.visibility = if (mViewModel.isSelfProfile()) View.VISIBLE else View.GONE
                binding.bottomActionContainerV.visibility = if (!mViewModel.isSelfProfile()) View.VISIBLE else View.GONE
            }
        }
        mViewModel.getWearMedalsLiveData().observe(this) {
            binding.userMedalWall.setData(it)
        }
        // Any post on this bus key reloads the worn medals, and the observer above then refreshes
        // the medal wall with them.
        LiveDataBus.with("REFRESH_USER_MEDAL_WEAR_STATE").observe(this) {
            mViewModel.queryUserWearMedals(uid)
        }
        // Starts the loads whose results the observers above consume.
        mViewModel.queryUserOnlineState(uid)
        mViewModel.loadUserInfo(uid)
        mViewModel.queryUserWearMedals(uid)
        mViewModel.fetchRelationsForHome(uid)
        mViewModel.getFloatingScreenLiveData().observe(this){
            it?.run {
                if (!TextUtils.isEmpty(it.mpFourUrl)){
                    //先查询本地缓存地址
                    val localFile = FileUtil.getCachedFilePath(it.playType, it.mpFourUrl)
                    if (TextUtils.isEmpty(localFile)) {
                        downloadCallback = object : DownloadCallback {
                            override fun onDownloadSuccess(path: String) {
                                //下载成功播放文件
                                val manage = VapManage.instance
                                manage.play(binding.userVapView, File(path))
                            }

                            override fun onDownloadFail() {

                            }
                        }
                        val giftManager = SC.get(IGiftService::class.java).giftManager
                        giftManager.downloadFile(  it.mpFourUrl, "mp4", downloadCallback)
                    } else {
                        val manage = VapManage.instance
                        manage.play(binding.userVapView, File(localFile!!))
                    }
                }
            }
        }
        mViewModel.loadUserInfo(uid)
        mViewModel.loadFloatingScreen(uid)
        mViewModel.getRelationLiveData().observe(this){
            // The relation view is filled only outside audit mode and only for relationType 1.
            // Other relations leave cpRelation untouched.
            if (!Constants.isAuditMode() && it.cpRelation.relationType == 1){
                cpRelation = it.cpRelation
                binding.cpRelationView.setCpInfo(it.cpRelation,uid)
            }
        }
    }

    override fun setListener() {
        // When the owner taps a photo, the background editor opens if enabled; a visitor opens the
        // viewer at the tapped position. The photo log follows in both cases, except when the
        // adapter has no data, where the early return skips it.
        photosAdapter.setImageClickListener { position ->
            if (mViewModel.isSelfProfile() ) {
                if(CommonConstant.isEnabled()) {
                    UIHelper.openModifyTopBg(
                        this@UserInfoDetailActivity,
                        SC.get(IUserService::class.java).profile.userInfo.uid
                    )
                }
            } else {
                val userPhotos = buildPhotoJson(photosAdapter.data)
                if (userPhotos == null) return@setImageClickListener
                showPhotoActivity(position, userPhotos)
            }
            // getOrNull keeps an out-of-range position from throwing.
            val photoAction = photosAdapter.data?.getOrNull(position)?.photoUrl?.let {
                LogUserPhotoAction("2", it)
            }
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100007",JsonParserUtil.toJson(photoAction) )
        }
    }

    override fun setView() {
        // Registers with the event bus for the @Subscribe handlers; onDestroy undoes it.
        CoreUtils.register(this@UserInfoDetailActivity)
        ImageUtil.loadImage(this@UserInfoDetailActivity, R.drawable.ic_back, binding.userIvBack)
        // A missing extra leaves uid at 0.
        uid = intent?.getLongExtra("uid", 0) ?: 0
        // 审核模式下不显示部分标签
        val isShowMoreTabs = !Constants.isAuditMode()
        tabAdapter = UserInfoDetailAdapter(this@UserInfoDetailActivity, isShowMoreTabs, getUid())
        binding.vpInfo.adapter = tabAdapter
        // The starting tab defaults to the medal tab and can be overridden by the Int extra
        // "type". It is applied at the end of this method, once the adapter and tabs are set up.
        var tabIndex = tabAdapter.indexOfType(UserInfoDetailAdapter.TabType.MEDAL)
        intent?.run {
            tabIndex = this.getIntExtra("type", tabIndex)
        }
        // In audit mode the flagged tab views are removed from both tab layouts, so they stay in
        // step with the adapter created with isShowMoreTabs false.
        if (!isShowMoreTabs) {
            // 审核模式下移除对应标签
            binding.dsltab.removeView(binding.dsltab.findViewById(R.id.dsltab_audit_hidden))
            binding.customDsltab.removeView(binding.customDsltab.findViewById(R.id.tab_audit_hidden))
        }
        binding.customDsltab.apply {
            this.tabIndicator.setIndicatorWidth(UIUtil.dip2px(binding.dsltab.context, 22.0))
            this.tabIndicator.setIndicatorHeight(UIUtil.dip2px(binding.dsltab.context, 10.0))
            this.tabIndicator.setIndicatorDrawable(getDrawable(R.drawable.tab_indicator))
            this.tabIndicator.setIndicatorStyle(2)
            configTabLayoutConfig {
                setTabSelectColor(ContextCompat.getColor(this@UserInfoDetailActivity, R.color.tab_text_primary))
                setTabDeselectColor(ContextCompat.getColor(this@UserInfoDetailActivity, R.color.tab_text_secondary))
                setTabEnableTextColor(true)
                setTabEnableGradientColor(true)
                setTabEnableTextBold(true)
                setTabTextMinSize(UIUtil.dip2px(binding.dsltab.context, 14.0))
                setTabTextMaxSize(UIUtil.dip2px(binding.dsltab.context, 18.0))
            }
        }
        binding.dsltab.apply {
            this.tabIndicator.setIndicatorDrawable(getDrawable(R.drawable.dsltab_indicator))
            this.tabIndicator.setIndicatorHeight(-1)
            this.tabIndicator.setIndicatorWidth(-1)
            this.configTabLayoutConfig {
                val color = R.color.dsltab_text
                setTabSelectColor(ContextCompat.getColor(this@UserInfoDetailActivity, color))
                setTabDeselectColor(ContextCompat.getColor(this@UserInfoDetailActivity, color))
                setTabEnableTextColor(true)
                setTabEnableGradientColor(true)
                setTabEnableTextBold(true)
                setTabTextMinSize(UIUtil.dip2px(binding.dsltab.context, 14.0))
                setTabTextMaxSize(UIUtil.dip2px(binding.dsltab.context, 18.0))
            }
        }
        // customDsltab drives the pager. A user tap on a different tab logs an action code for
        // that tab, while reselects and programmatic changes are not logged. The base call runs in
        // every case, so switching still happens.
        binding.customDsltab.setupViewPager(object : CustomDslTabLayout.ViewPager2Delegate(
            binding.vpInfo,
            binding.customDsltab,
            true
        ) {
            override fun onSetCurrentItem(fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean) {
                if (!reselect && fromUser) {
                    //标签点击
                    val index = when (toIndex) {
                        tabAdapter.indexOfType(UserInfoDetailAdapter.TabType.PERSONAL) -> 253//我的 (个人)
                        tabAdapter.indexOfType(UserInfoDetailAdapter.TabType.GIFT) -> 247//礼物
                        tabAdapter.indexOfType(UserInfoDetailAdapter.TabType.MOMENT) -> 267//动态
                        tabAdapter.indexOfType(UserInfoDetailAdapter.TabType.CP)-> 268
                        tabAdapter.indexOfType(UserInfoDetailAdapter.TabType.DRESS) -> 254//装扮
                        tabAdapter.indexOfType(UserInfoDetailAdapter.TabType.COLLECTION) -> 257//收藏
                        else -> 253//默认为个人
                    }
                    val params = LinkedHashMap<String, Any>()
                    params["action"] = index
                    SC.get(IAppSvr::class.java).logCtrl.logEventMap("100005", params)
                }
                super.onSetCurrentItem(fromIndex, toIndex, reselect, fromUser)
            }
        })

        // dsltab is linked to the same pager, and touches on customDsltab are forwarded to it, so
        // both layouts react to the same gestures.
        CustomDslTabLayout.ViewPager2Delegate(binding.vpInfo, binding.dsltab, false)
        binding.customDsltab.setTouchEvent { it: MotionEvent? ->
            binding.dsltab.dispatchTouchEvent(it)
        }
        // The tap is always logged. The fan club page opens only for the owner with a positive
        // headFanClubId, which is appended to the fans-member URL.
        binding.userFanClubLayout.setOnClickListener {
            val userInfo = mViewModel.getUserInfoLiveData().value
            SC.get(IAppSvr::class.java).logCtrl.logAction("100010", 45)
            if (mViewModel.isSelfProfile()
                && (userInfo?.headFanClubId ?: 0L) > 0L
            ) {
                CommonWebViewActivity.start(
                    this@UserInfoDetailActivity,
                    WebUrl.getFansMemberUrl() + userInfo?.headFanClubId
                )
            }
        }
        // Opens the relation space for a positive relationId. A visitor's URL also carries toUid;
        // for example, relationId 42 viewed by someone else gives ".../42?toUid=" plus this page's
        // uid.
        binding.cpRelationView.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                val relationId = cpRelation?.relationId
                if (relationId != null && relationId > 0){
                    var param = "${ WebUrl.getRelationSpace()}/${relationId}"
                    if (SC.get(IUserService::class.java).profile.userInfo.uid != uid){
                        param += "?toUid=" + uid
                    }
                    CommonWebViewActivity.start(binding.cpRelationView.context,param )
                }
            }
        })
        binding.userFlInfoAvatar.onSingleClick {
           showAvatarPhoto()
        }
        binding.userStateContainerV.onSingleClick {
            showAvatarPhoto()
        }

        binding.userIvInfoAddPhoto.onSingleClick {
            if (mViewModel.isSelfProfile()) {
                if(CommonConstant.isEnabled()) {
                    UIHelper.openModifyTopBg(
                        this@UserInfoDetailActivity,
                        SC.get(IUserService::class.java).profile.userInfo.uid
                    )
                }
            }
        }
        binding.userIvBack.onSingleClick {
            finish()
        }
        binding.userIvMoreMore.onSingleClick {
            showMoreMenu()
        }
        binding.userIvMoreShare.onSingleClick {
            if(CommonConstant.isEnabled()) {
                val options = ShareOptions().apply {
                    shareType = 2
                    thumbUrl = WebUrl.getShareUserUrl(uid)
                }
                CommonShareDialog(options).show(
                    supportFragmentManager,
                    CommonShareDialog::class.java.simpleName
                )
            }
        }
        binding.userIvMoreEdit.onSingleClick {
            // 编辑资料
            if(CommonConstant.isEnabled()) {
                UIHelper.openModifyWholeInfo(this@UserInfoDetailActivity, uid)
            }
        }
        binding.userLlInfoFollow.onSingleClick {
            //关注 取关
            mViewModel.toggleFollow()
        }
        binding.userLlInfoChat.onSingleClick {
            // 私聊
            if(CommonConstant.isEnabled()) {
                SessionHelper.startSession(this@UserInfoDetailActivity, uid.toString())
            }
        }
        binding.userLlInfoIdLayout.onSingleClick {

            // Without a loaded profile, a toast explains this and nothing is copied.
            if (getCurrentUserInfo() == null) {
                BellToast.showToast(ResUtils.getText(R.string.user_info_not_loaded))
                return@onSingleClick
            }

            val label = ResUtils.getText(R.string.id_copied)
            try {
                // The copied text is the user number, not the internal uid. Clipboard errors are
                // printed, and the confirmation toast is still shown.
                val clipData = ClipData.newPlainText(label, getCurrentUserInfo()?.userNo.toString())
                if (clipboardManager == null) {
                    clipboardManager = getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager
                }
                clipboardManager?.setPrimaryClip(clipData)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            BellToast.showToast(label)
            val userInfo = getCurrentUserInfo()
            if (userInfo != null) {
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100007",JsonParserUtil.toJson( LogUserInfoAction("6", LogUserInfo(userInfo.userNo, userInfo.nick))) )

            }
        }

        // The banner advances every 3000 ms with a 500 ms transition.
        binding.userBannerPhotos.setAdapter(photosAdapter)
        binding.userBannerPhotos.setAnimationDurtion(500)
        binding.userBannerPhotos.setPlayDelay(3000)

        // Applied after the adapter and both tab layouts are wired, without a scroll animation.
        binding.vpInfo.setCurrentItem(tabIndex,false)
        binding.userMedalWall.updateItemSize(30,0)
        // This activity supplies the medal wall's LiveData through getMedals.
        binding.userMedalWall.setMedalProvider(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetRoomStateSuccess(event: UserEvent.OnGetUserAtRoomStateSuccess) {
        // Stored without checking the user; refreshRoomState compares roomUserUid with uid before
        // showing the in-room badge.
        roomId = event.roomId
        roomUserUid = event.userId
        refreshRoomState()
    }

    override fun getMedals(): MutableLiveData<List<Medal>> {
        // Returns the same LiveData the wear-medals observer uses, so the wall and this provider
        // share one source.
        return mViewModel.getWearMedalsLiveData()
    }
}
