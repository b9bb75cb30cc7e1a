/*
 * Builds the action menu and report dialogs for moments and their comments, bound to a lifecycle
 * owner. showReportBlackView puts four ButtonItems, plus any translate actions, into a
 * CommentEntryDialog. Through companion helpers, each item opens the comment report dialog, opens
 * BlackListOperateManager's blacklist dialog, fires blackCallback, or runs the block flow. A
 * report dialog offers three ReportBean codes, and the chosen code selects a ReportDialog JSON
 * builder whose result opens CommonWebViewActivity. The callbacks are fields the caller sets; on
 * destroy only reportCallback and blackCallback are cleared.
 */
package com.jaldavia.mobile.report

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.base.core.WebUrl
import com.base.core.base.LiveDataBus
import com.base.core.im.friend.IIMFriendCore
import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.common.dialog.CommentEntryDialog
import com.jaldavia.mobile.common.dialog.report.ReportBean
import com.jaldavia.mobile.common.dialog.report.ReportDialog
import com.jaldavia.mobile.room.avroom.other.ButtonItemFactory
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.service.api.user.IUserService
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.erban.libcommon.widget.ButtonItem
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

/**
 * lifecycleOwner is used only in init to attach the observer and is not stored as a field.
 */
class MomentReportHelper(lifecycleOwner: LifecycleOwner) {
    /**
     * The third menu item calls this with the comment's targetId, the blackUid and the nick. While
     * it is null, that click does nothing.
     */
    var blackCallback: ((targetId: Long, blackUid: Long, nick: String) -> Unit)? = null
    /**
     * Called with targetId instead of sending a block report when the current user owns the moment
     * or isManager is true.
     */
    var unblackCallback: ((targetId: Long) -> Unit)? = null
    /**
     * Receives the type passed to onBlockItemClick, and only after the block report succeeds.
     */
    var reportCallback: ((type: Int) -> Unit)? = null

    init {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            // Once cleared, a block response that arrives after destruction finds reportCallback
            // null and invokes nothing.
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                reportCallback = null
                blackCallback = null
            }
        })
    }


    fun showBlackListDialog(activity: FragmentActivity?, account: String?) {
        // A missing account or activity returns silently instead of reaching
        // BlackListOperateManager.
        if (TextUtils.isEmpty(account) || activity == null) return
        BlackListOperateManager.showBlackDialog(activity, account)
    }

    fun showMomentReportDialog(
        activity: FragmentActivity?,
        fragmentManager: FragmentManager,
        targetId: Long,
        type: Int,
        uid: Long,
        userNo: Long,
        avatar: String,
        nick: String,
        momentContent: String,
        mediaUrl: String,
        mediaType: Int,
        mediaUrls: ArrayList<String>?,
    ) {
        // A null or finishing activity gets no dialog, because the fragment transaction would
        // target a dying host.
        if (activity == null || activity.isFinishing) return
        // Moment reports offer codes 1, 2 and 4. Codes 1 and 2 use the same builders as comment
        // reports, and 4 falls to the else branch of handleMomentReportChoice.
        val list = ArrayList<ReportBean>(3)
        val contents1 = ResUtils.getText(R.string.N2)
        list.add(ReportBean(contents1, 1))
        val contents2 = ResUtils.getText(R.string.L2)
        list.add(ReportBean(contents2, 2))
        val contents3 = ResUtils.getText(R.string.J2)
        list.add(ReportBean(contents3, 4))
        // The listener receives the selected ReportBean code, not this method's type parameter.
        // For example, picking the third entry passes 4 to handleMomentReportChoice.
        ReportDialog.showReportDialog(fragmentManager, ResUtils.getText(R.string.P2), list).setOnTypeSelectedListener {
            handleMomentReportChoice(
                activity, uid, nick, userNo, momentContent, targetId, mediaType, mediaUrls, it
            )
        }
    }

    fun showReportBlackView(
        activity: FragmentActivity?,
        targetId: Long,
        dynamicId: Long,
        commentContent: String,
        type: Int,
        blackUid: Long,
        dynamicUid: Long,
        userNo: Long,
        avatar: String,
        nick: String,
        isManager: Boolean,
        translateAction: List<ButtonItem>?,
    ) {
        // Only a null activity is rejected here; a finishing activity is checked later, when the
        // report dialog is opened.
        if (activity == null) return
        val data: MutableList<ButtonItem> = mutableListOf()
        val item1 = ButtonItem(ResUtils.getText(R.string.S2), ButtonItem.OnClickListener {
            openCommentReportFromItem(this, activity, targetId, dynamicId, type, blackUid, userNo, avatar, nick, commentContent)
        })
        // The label comes from whether blackUid is blacklisted. The click opens the add/remove
        // dialog for blackUid.
        val item2 = ButtonItem(
            ResUtils.getText(if (CoreManager.getCore(IIMFriendCore::class.java).isUserInBlackList(blackUid.toString())) R.string.w else R.string.q),
            ButtonItem.OnClickListener { onBlackListItemClick(this, activity, blackUid) })
        // Every listener captures this helper as owner, so the companion helpers can reach its
        // callbacks and dialog methods.
        val item3 = ButtonItem(ResUtils.getText(R.string.G2), ButtonItem.OnClickListener { notifyBlackCallback(this, targetId, blackUid, nick) })
        val item4 = ButtonItem(ResUtils.getText(R.string.R), ButtonItem.OnClickListener { onBlockItemClick(dynamicUid, isManager, this, targetId, type) })

        // Items appear in the order they are added: the callback item, then report, block,
        // blacklist, and last any translate actions.
        data.add(item3)
        data.add(item1)
        data.add(item4)
        data.add(item2)
        translateAction?.let { data.addAll(it) }
        // An exception from CommentEntryDialog.show is printed and swallowed, so the menu simply
        // does not appear and the caller keeps running.
        try {
            CommentEntryDialog.show(activity.supportFragmentManager, data)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showCommentReportDialog(
        activity: FragmentActivity,
        fragmentManager: FragmentManager,
        momentCommentId: Long,
        dynamicId: Long,
        type: Int,
        uid: Long,
        userNo: Long,
        avatar: String,
        nick: String,
        momentCommentContent: String,
    ) {
        if (activity.isFinishing) return
        // Comment reports use codes 1, 2 and 5. Code 5 reaches momentCommentReportJson.
        val list = ArrayList<ReportBean>(3)
        val contents1 = ResUtils.getText(R.string.N2)
        list.add(ReportBean(contents1, 1))
        val contents2 = ResUtils.getText(R.string.L2)
        list.add(ReportBean(contents2, 2))
        val contents3 = ResUtils.getText(R.string.I2)
        list.add(ReportBean(contents3, 5))
        ReportDialog.showReportDialog(fragmentManager, ResUtils.getText(R.string.P2), list).setOnTypeSelectedListener {
            handleCommentReportChoice(
                activity, uid, nick, userNo, dynamicId, momentCommentContent, momentCommentId, it
            )
        }
    }

    companion object {

        private fun handleCommentReportChoice(
            activity: FragmentActivity?,
            uid: Long,
            nick: String,
            userNo: Long,
            dynamicId: Long,
            momentCommentContent: String,
            momentCommentId: Long,
            type: Int,
        ) {
            if (activity == null || activity.isFinishing) return
            // Every builder here gets 2 as its second argument, where moment reports pass 1. Codes
            // 1 and 2 also pass 0L last. Any code other than 1 or 2, such as 5, builds the
            // comment-specific JSON with dynamicId and momentCommentId.
            val content = when (type) {
                1 -> ReportDialog.simpleReportJson(type, 2, uid, 0L)
                2 -> ReportDialog.roomBehaviorReportJson(
                    type, 2, uid, nick, userNo, 0L
                )

                else -> ReportDialog.momentCommentReportJson(
                    type,
                    2,
                    uid,
                    dynamicId,
                    momentCommentContent,
                    momentCommentId,
                    nick,
                    userNo
                )
            }
            // A null builder result opens nothing. Otherwise the page for
            // WebUrl.getReportContent(type) opens carrying the JSON.
            if (content != null) CommonWebViewActivity.startWithReport(activity, WebUrl.getReportContent(type), content)
        }

        private fun handleMomentReportChoice(
            activity: FragmentActivity?,
            uid: Long,
            nick: String,
            userNo: Long,
            momentContent: String,
            targetId: Long,
            mediaType: Int,
            mediaUrls: ArrayList<String>?,
            type: Int,
        ) {
            if (activity == null || activity.isFinishing) return
            // Same mapping as for comments but with 1 as the second argument. The else branch,
            // reached by code 4, is the only one that sends mediaType and mediaUrls.
            val content = when (type) {
                1 -> ReportDialog.simpleReportJson(type, 1, uid, 0L)
                2 -> ReportDialog.roomBehaviorReportJson(
                    type, 1, uid, nick, userNo, 0L
                )

                else -> ReportDialog.momentReportJson(
                    type,
                    1,
                    uid,
                    momentContent,
                    targetId,
                    nick,
                    userNo,
                    mediaType,
                    mediaUrls
                )
            }

            if (content != null) CommonWebViewActivity.startWithReport(activity, WebUrl.getReportContent(type), content)
        }

        /** 举报 */
        private fun showCommentReport(
            owner: MomentReportHelper,
            activity: FragmentActivity,
            momentCommentId: Long,
            dynamicId: Long,
            type: Int,
            uid: Long,
            userNo: Long,
            avatar: String,
            nick: String,
            momentCommentContent: String,
        ) {
            // The report dialog is shown on the activity's own supportFragmentManager.
            // showCommentReportDialog is an instance method, so it is called through owner.
            owner.showCommentReportDialog(
                activity,
                activity.supportFragmentManager,
                momentCommentId,
                dynamicId,
                type,
                uid,
                userNo,
                avatar,
                nick,
                momentCommentContent
            )
        }

        /** 评论items 点击 */
        fun openCommentReportFromItem(
            owner: MomentReportHelper,
            activity: FragmentActivity,
            momentCommentId: Long,
            dynamicId: Long,
            type: Int,
            uid: Long,
            userNo: Long,
            avatar: String,
            nick: String,
            momentCommentContent: String,
        ) {
            // This is the only non-private entry into the comment report path, and it is what the
            // first menu item calls.
            showCommentReport(
                owner, activity, momentCommentId, dynamicId, type, uid, userNo, avatar, nick, momentCommentContent
            )
        }

        /** 拉黑回调 */
        private fun notifyBlackCallback(owner: MomentReportHelper, targetId: Long, blackUid: Long, nick: String) {
            // If no caller has set blackCallback, or onDestroy has cleared it, the click has no
            // effect.
            owner.blackCallback?.invoke(targetId, blackUid, nick)
        }

        /** 拉黑 展示 */
        private fun onBlackListItemClick(owner: MomentReportHelper, activity: FragmentActivity, blackUid: Long) {
            // The uid is turned into its decimal string because the blacklist check and dialog
            // take an account string.
            owner.showBlackListDialog(activity, blackUid.toString())
        }

        /** 屏蔽 */
        private fun onBlockItemClick(dynamicUid: Long, isManager: Boolean, owner: MomentReportHelper, targetId: Long, type: Int) {
            // Uses the logged-in user's uid. For example, when it equals dynamicUid, or isManager
            // is true, unblackCallback runs and no request is sent; otherwise reportMoment is
            // called with 1 as its third argument.
            if (SC.get(IUserService::class.java).profile.getUserInfo().uid == dynamicUid || isManager) {
                owner.unblackCallback?.invoke(targetId)
            } else {
                // 屏蔽
                ButtonItemFactory.reportMoment(targetId, type, 1, object : RetrofitManager.MyCallBack<ServiceResult<*>>() {
                    // Failures are dropped, with no toast, refresh or callback.
                    override fun onError(e: Exception) = Unit
                    override fun onResponse(response: ServiceResult<*>) {
                        if (response.isSuccess) {
                            // Uses the same refresh key that BlackListOperateManager posts after a
                            // blacklist change.
                            LiveDataBus.with("OPTION_OPERATE_REFRESH_DATA").postValue(true)
                            // reportCallback fires only for successful responses.
                            owner.reportCallback?.invoke(type)
                        }
                    }
                })
            }
        }
    }
}
