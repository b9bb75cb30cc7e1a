/*
 * Builds the header shown above the recent-contacts list, with one row each for comment and like
 * notices, the official account, visit notices, hello messages, quality anchors and new streamers.
 * Every constructor inflates the binding in init, which wires the tap handlers and fills the
 * new-streamer row and the visit entry from stored state. After that, the host pushes fresh data
 * through the public update methods, each of which rewrites only its own row. Per-user booleans in
 * Config, keyed by the current uid, carry the quality-anchor row and new-streamer entrance state
 * between instances. These flags are written by updateGoodHostView, updateNewUserStream and the
 * row clicks, and read back in init and checkGoodHostViewState.
 */
package com.netease.nim.uikit.recent.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.home.api.IHomeModuleSvr
import com.jaldavia.mobile.ktx.getFormattedString
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.chat.IChatSvr
import com.jaldavia.service.api.home.bean.CommentNotice
import com.jaldavia.service.api.home.bean.StreamUser
import com.jaldavia.service.api.home.bean.VisitNoticeConfig
import com.jaldavia.service.api.user.IUserService
import com.netease.nim.uikit.NimUIKit
import com.netease.nim.uikit.R
import com.netease.nim.uikit.databinding.ChatViewRecentHeadBinding
import com.netease.nim.uikit.newstreamer.NewStreamListActivity
import com.netease.nim.uikit.newstreamer.NewStreamViewModel
import com.netease.nim.uikit.qualityanchor.QualityAnchorActivity
import com.netease.nim.uikit.session.msg.ChatMsgBoxActivity
import com.netease.nim.uikit.utils.MGIMMsgUtils
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.UserInfo
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.JsonParserUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * All three constructors funnel into init, so the binding exists before any public method can be
 * called.
 */
class RecentHeadView : FrameLayout {
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    /**
     * Assigned only in init; every public method dereferences it, which is safe because
     * construction always runs init first.
     */
    private lateinit var mBinding: ChatViewRecentHeadBinding

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        mBinding = ChatViewRecentHeadBinding.inflate(inflater, this, true)

        /// 点赞
        mBinding.chatIvNotice.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                SC.getService(IHomeModuleSvr::class.java).startCommentNotice(context)
                SC.getService(IAppSvr::class.java)
                    .logCtrl.tryLogEvents("100004", JsonParserUtil.toJson(BaseLogAction("5")))
            }
            // Returning true consumes ACTION_DOWN, which is what makes the later ACTION_UP arrive
            // here; the action fires on release, with no check that the finger is still over the
            // view.
            true
        }

        // 官方账号
        mBinding.chatIvOfficial.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // The P2P session target depends on whether CoreUtils reports a test environment.
                if (CoreUtils.isTestEnv()) {
                    NimUIKit.startP2PSession(v.context, "41")
                } else {
                    NimUIKit.startP2PSession(v.context, "50000")
                }
            }
            true
        }

        // 日迹
        mBinding.chatRlVisitNotice.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // The log event is chosen from mSource, which setSource provides. With the default
                // empty string, neither branch logs, but the visit notice screen still opens.
                if(mSource=="MsgFragment") {
                    SC.getService(IAppSvr::class.java)
                        .logCtrl.tryLogEvents("100004", JsonParserUtil.toJson(BaseLogAction("24")))
                }else if(mSource=="RoomPrivateMsgDialog") {
                    SC.getService(IAppSvr::class.java)
                        .logCtrl.tryLogEvents("100006", JsonParserUtil.toJson(BaseLogAction("52")))
                }
                SC.getService(IHomeModuleSvr::class.java).startVisitNotice(context)
            }
            true
        }

        // 招呼
        mBinding.chatIvHello.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                ChatMsgBoxActivity.start(v.context)
            }
            true
        }

        // Clears the red-dot flag for the current uid before navigating, so later calls to
        // checkGoodHostViewState keep the badge hidden until updateGoodHostView sets it again.
        mBinding.chatRlGoodHost.onSingleClick {
            val uid: Long? = SC.getService(IUserService::class.java)?.profile?.userInfo?.uid
            Config.getInstance(mBinding.chatRlGoodHost.context).setBoolean("${uid}_chat_good_host_red", false)
            mBinding.chatTvGoodHostNum.visibility = View.GONE
            mBinding.chatRlGoodHost.context.apply {
                startActivity(Intent(mBinding.chatRlGoodHost.context, QualityAnchorActivity::class.java))
            }
        }

        // Resets the tip text and hides the badge locally before opening the list; the count held
        // by NewStreamViewModel is not touched here.
        mBinding.rlNewSteamer.onSingleClick {
            mBinding.tvSteamerTips.text = context.getString(R.string.common_no_new_host_live)
            mBinding.tvNewSteamRedNum.visibility = View.GONE
            context.startActivity(Intent(context, NewStreamListActivity::class.java))
        }

        val uid: Long? = SC.getService(IUserService::class.java)?.profile?.userInfo?.uid
        // The entrance stays hidden until updateNewUserStream has stored true for this uid.
        // Because the flag is persisted, it survives new instances of the view.
        mBinding.rlNewSteamer.visibility = if (Config.getInstance(mBinding.chatRlGoodHost.context).getBoolean("${uid}_new_stream_entrance_visible",false)) View.VISIBLE else View.GONE

        // For example, a count of 0 shows the no-new-host text and hides the badge. A count of 3
        // formats the tip with 3 and shows "3" in a visible badge.
        val unReadNum = NewStreamViewModel.unReadCount()
        if (unReadNum == 0L)
            mBinding.tvSteamerTips.text = context.getString(R.string.common_no_new_host_live)
        else
            mBinding.tvSteamerTips.text =
                context.getFormattedString(R.string.common_x_new_steamer_tips, unReadNum)
        mBinding.tvNewSteamRedNum.text = unReadNum.toString()
        mBinding.tvNewSteamRedNum.visibility = if (unReadNum <= 0) View.GONE else View.VISIBLE


        // Called so that quality anchors see the visit-notice row even before
        // updateVisitNoticeView receives any data.
        updateVisitEntry()

    }

    /**
     * Re-applies the stored flags to the row and its badge; both default to false, so an unset uid
     * key hides both.
     */
    fun checkGoodHostViewState() {
        val uid: Long? = SC.getService(IUserService::class.java)?.profile?.userInfo?.uid
        mBinding.chatRlGoodHost.visibility =
            if (Config.getInstance(mBinding.chatRlGoodHost.context).getBoolean("${uid}_chat_good_host", false)) View.VISIBLE else View.GONE
        mBinding.chatTvGoodHostNum.visibility =
            if (Config.getInstance(mBinding.chatRlGoodHost.context).getBoolean("${uid}_chat_good_host_red", false)) View.VISIBLE else View.GONE

    }

    /**
     * Empty until setSource is called, and read only by the visit-notice tap handler.
     */
    private var mSource: String = ""
    fun setSource(source: String) {
        mSource = source
    }

    /**
     * Persists both flags as true and shows the row and badge at once. The badge flag is cleared
     * again only by a click on the row.
     */
    fun updateGoodHostView() {
        val uid: Long? = SC.getService(IUserService::class.java)?.profile?.userInfo?.uid
        Config.getInstance(mBinding.chatRlGoodHost.context).setBoolean("${uid}_chat_good_host", true)
        mBinding.chatRlGoodHost.visibility = View.VISIBLE
        Config.getInstance(mBinding.chatRlGoodHost.context).setBoolean("${uid}_chat_good_host_red", true)
        mBinding.chatTvGoodHostNum.visibility = View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    fun updateHelloView(lifecycleOwner: LifecycleOwner?) {
        // A null owner makes this a no-op. The coroutine runs in the owner's lifecycle scope, so
        // it is cancelled when that owner is destroyed, and the 200 ms delay suspends without
        // blocking the thread.
        lifecycleOwner?.lifecycleScope?.launch {
            // 延迟200毫秒
            delay(200)
            try {
                val helloUnreadNum = SC.getService(IChatSvr::class.java).getHelloUnreadNum()
                val helloContacts: List<RecentContact>? =
                    SC.getService(IChatSvr::class.java).getHelloContacts()
                // Looks up user info for at most the first three hello contacts. A missing index
                // or a null lookup leaves the matching variable null.
                var ui: UserInfo? = null
                helloContacts?.getOrNull(0)?.let {
                    ui = NIMClient.getService(UserService::class.java)
                        .getUserInfo(it.contactId ?: "")
                }
                var ui1: UserInfo? = null
                helloContacts?.getOrNull(1)?.let {
                    ui1 = NIMClient.getService(UserService::class.java)
                        .getUserInfo(it.contactId ?: "")
                }
                var ui2: UserInfo? = null
                helloContacts?.getOrNull(2)?.let {
                    ui2 = NIMClient.getService(UserService::class.java)
                        .getUserInfo(it.contactId ?: "")
                }
                // The placeholder text is hidden first and shown again only when there is no first
                // avatar.
                mBinding.chatTvHelloContent.visibility = View.GONE
                if (helloUnreadNum > 0) {
                    mBinding.chatTvHelloCount.visibility = View.VISIBLE
                } else {
                    mBinding.chatTvHelloCount.visibility = View.GONE
                }
                // Avatars fill from the first slot in order, so only a leading run of non-null
                // users is shown. For example, users at positions 0 and 2 without position 1
                // display just one avatar.
                if (ui != null && ui1 != null && ui2 != null) {
                    mBinding.chatFlAvatar1.visibility = View.VISIBLE
                    mBinding.chatFlAvatar2.visibility = View.VISIBLE
                    mBinding.chatFlAvatar3.visibility = View.VISIBLE
                    ImageLoadUtils.loadCircleImage(context, ui?.avatar, mBinding.chatIvAvatar1)
                    ImageLoadUtils.loadCircleImage(context, ui1?.avatar, mBinding.chatIvAvatar2)
                    ImageLoadUtils.loadCircleImage(context, ui2?.avatar, mBinding.chatIvAvatar3)
                } else if (ui != null && ui1 != null) {
                    mBinding.chatFlAvatar1.visibility = View.VISIBLE
                    mBinding.chatFlAvatar2.visibility = View.VISIBLE
                    mBinding.chatFlAvatar3.visibility = View.GONE
                    ImageLoadUtils.loadCircleImage(context, ui?.avatar, mBinding.chatIvAvatar1)
                    ImageLoadUtils.loadCircleImage(context, ui1?.avatar, mBinding.chatIvAvatar2)
                } else if (ui != null) {
                    mBinding.chatFlAvatar1.visibility = View.VISIBLE
                    mBinding.chatFlAvatar2.visibility = View.GONE
                    mBinding.chatFlAvatar3.visibility = View.GONE
                    ImageLoadUtils.loadCircleImage(context, ui?.avatar, mBinding.chatIvAvatar1)
                } else {
                    mBinding.chatFlAvatar1.visibility = View.GONE
                    mBinding.chatFlAvatar2.visibility = View.GONE
                    mBinding.chatFlAvatar3.visibility = View.GONE
                    mBinding.chatTvHelloContent.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
                L.error(TAG, "updateHelloView error: " + e.message)
            }
        }
    }

    /**
     * 显示新主播tab并更新未读数
     */
    fun updateNewUserStream(user: StreamUser) {
        // The entrance flag is written only while the row is not yet visible, so repeated pushes
        // do not rewrite Config.
        if(mBinding.rlNewSteamer.visibility != View.VISIBLE){
            val uid: Long? = SC.getService(IUserService::class.java)?.profile?.userInfo?.uid
            Config.getInstance(mBinding.chatRlGoodHost.context).setBoolean("${uid}_new_stream_entrance_visible",true)
        }
        mBinding.rlNewSteamer.visibility = View.VISIBLE
        // The count returned after incrementing drives both the tip text and the badge, and the
        // badge is shown unconditionally since a pushed streamer means at least one unread.
        val unReadNum = NewStreamViewModel.addUnreadCount()

        mBinding.tvSteamerTips.text =
            context.getFormattedString(R.string.common_x_new_steamer_tips, unReadNum)
        mBinding.tvNewSteamRedNum.text = unReadNum.toString()
        mBinding.tvNewSteamRedNum.visibility = View.VISIBLE
    }

    /**
     * 更新通知未读数量
     */
    fun updateNoticeNum(num: Int) {
        // Zero or negative counts hide the badge instead of showing "0".
        if (num > 0) {
            mBinding.tvUnreadNumberTip.visibility = View.VISIBLE
            mBinding.tvUnreadNumberTip.text = num.toString()
        } else {
            mBinding.tvUnreadNumberTip.visibility = View.GONE
        }
    }

    /**
     * 评论、点赞、提及通知信息
     */
    fun updateNoticeView(notice: CommentNotice) {
        // Types 1 and 2 share the comment text, and types 6 and 7 share the mention text. Any
        // other type uses the server message, and if that message is empty the previous text is
        // kept.
        when (notice.type) {
            1, 2 -> mBinding.tvMessage.text =
                "${notice.nick} ${ResUtils.getText(R.string.common_comments_me)}"

            3 -> mBinding.tvMessage.text =
                "${notice.nick} ${ResUtils.getText(R.string.common_likes_your_post)}"

            4 -> mBinding.tvMessage.text =
                "${notice.nick} ${ResUtils.getText(R.string.common_likes_your_comment)}"

            // The localized template carries a literal "xxx" placeholder that is replaced by the
            // nick.
            6, 7 -> mBinding.tvMessage.text =
                ResUtils.getText(R.string.common_were_mentioned).replace("xxx", notice.nick)
            else -> {
                if (!TextUtils.isEmpty(notice.message))
                    mBinding.tvMessage.text = notice.message
            }
        }
        // Keeps the unread badge in step with the notice just shown.
        updateNoticeNum(notice.unreadNum)
    }

    /**
     * 官方账号信息
     */
    fun updateOfficialView(contact: RecentContact) {
        // The preview text is derived from the contact's attachment and the contact itself.
        mBinding.tvOfficialContent.text = MGIMMsgUtils.getMsgContentFromRecentContact(contact.attachment,contact)
        if (contact.unreadCount > 0) {
            mBinding.tvOfficialNum.text = contact.unreadCount.toString()
            mBinding.tvOfficialNum.visibility = View.VISIBLE
        } else {
            // The text is cleared as well as hidden, so a stale count cannot reappear if
            // visibility is changed elsewhere.
            mBinding.tvOfficialNum.text = ""
            mBinding.tvOfficialNum.visibility = View.GONE
        }
    }

    fun updateVisitNoticeNum(num: Int) {
    }

    /**
     * The row is forced visible even for non-anchors, and only the first list entry supplies the
     * shown nick and time.
     */
    fun updateVisitNoticeView(config: VisitNoticeConfig) {
        mBinding.chatRlVisitNotice.visibility = View.VISIBLE
        updateVisitNoticeNum(config.count)
        mBinding.chatTvVisitNoticeName.text = config.list[0].custom.data.nick
        // getRelativeTimeSpanString treats the timestamp as milliseconds since the epoch and
        // renders it relative to now, for example "5 minutes ago".
        mBinding.chatTvVisitNoticeTime.text = DateUtils.getRelativeTimeSpanString(config.list[0].timestamps).toString()
    }

    /**
     * Only ever makes the row visible and never hides it, so once shown it stays for the life of
     * this view.
     */
    fun updateVisitEntry() {
        val qualityAnchorInfo = SC.getService(IUserService::class.java).profile.qualityAnchorInfo
            // The == true comparison treats a null result from isQualityAnchor as not an anchor.
            if(qualityAnchorInfo!=null&&qualityAnchorInfo.isQualityAnchor() == true){
                mBinding.chatRlVisitNotice.visibility = View.VISIBLE
            }
    }

    /**
     * Used as the log tag in updateHelloView's error path.
     */
    private val TAG: String = "RecentHeadView"
}
