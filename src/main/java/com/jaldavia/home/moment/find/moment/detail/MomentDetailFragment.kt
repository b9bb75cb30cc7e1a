/*
 * Shows the comments of one moment in a pull-to-refresh list, paging through the view model's
 * comment queries and merging each page into an adapter that is built on the first result.
 * Arguments read in initDataObserver choose the mode: with isAll the full comment list is paged by
 * page and maxId, otherwise the like list is queried and follow buttons are shown. Long clicks and
 * reply menus store selectedComment or selectedReply before a delete request, so onCommentRemoved
 * can find the affected row when removeCommentResult fires. Replies, reply panels and refreshes
 * are exchanged with other screens over LiveDataBus keys, while block, like and follow events
 * arrive over the event bus registered in onViewCreated.
 */
package com.jaldavia.home.moment.find.moment.detail

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.base.core.BaseApp
import com.base.core.base.LiveDataBus
import com.base.core.friend.FriendEvent
import com.base.core.praise.PraiseEvent
import com.base.core.translate.Translation
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.home.HomeAction
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeFragmentDetailedBinding
import com.jaldavia.home.moment.MomentVM
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.report.MomentReportHelper
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.translate.TranslateHelper
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.bean.Comment
import com.jaldavia.service.api.home.bean.CommentTranslationTarget
import com.jaldavia.service.api.home.bean.CommonReply
import com.jaldavia.service.api.home.bean.HomeCommentInfo
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvvm.MVVMBaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.DensityUtil
import com.pelridor.erban.libcommon.widget.ButtonItem
import com.pelridor.xchat_framework.util.ListUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MomentDetailFragment: MVVMBaseFragment<MomentVM>(){

    /**
     * Inflated in getContentView, so any access before that call throws.
     */
    private lateinit var mBinding: HomeFragmentDetailedBinding

    /**
     * At most one of selectedComment and selectedReply is set after a menu opens, because
     * handleItemLongClick and handleReplyAction each clear the other; onCommentRemoved uses
     * whichever is set to locate the deleted row and then clears both.
     */
    private var selectedComment: Comment? = null
    private var selectedReply: CommonReply? = null
    /**
     * Null until the first bindComments call, so it also means no page has arrived yet;
     * updateEmptyView treats null as an empty list.
     */
    private var adapter: MomentDetailAdapter? = null


    /**
     * True from refreshData until onCommentsLoaded handles the response; it decides whether
     * bindComments replaces or appends rows and whether an empty page marks the end of loading.
     */
    private var isRefreshing = false
    private var dynamicId = 0L
    private var topicId = 0L
    private var topicName = ""
    private var isAll = false
    /**
     * Passed only to queryDynamicComment; initDataObserver reads it with getInt, so when arguments
     * exist but lack the key it becomes 0 rather than 1.
     */
    private var orderBy = 1//排序的条件
    /**
     * Paging cursor taken from each HomeCommentInfo and sent back in the next request; refreshData
     * resets it to 0 so the first page is fetched again.
     */
    private var maxId = 0
    /**
     * Sent only in isAll mode, and incremented only when a non-empty page arrives.
     */
    private var page = 1
    private var uid = 0L
    /**
     * Sent with the like query, then zeroed by finishLoading when the first response arrives, so
     * only the first load carries it.
     */
    private var eventUid = 0L
    /**
     * Unlike eventUid, this is kept for every request, so every refresh greys the first row while
     * it is positive.
     */
    private var eventId = 0L

    private lateinit var momentReportHelper : MomentReportHelper

    /**
     * Lazy because createTranslateHelper reads viewLifecycleOwner, which exists only once the view
     * is created; it is first touched in onViewCreated.
     */
    private val translateHelper by lazy{ createTranslateHelper() }

    /**
     * Called after success, error and empty responses so both the refresh and the load-more
     * indicator stop, whichever one started the request.
     */
    private fun finishLoading() {
        eventUid = 0L
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()

    }

    /**
     * bottomLayout is shown when there is no adapter or no data, and hidden as soon as one comment
     * is present.
     */
    private fun updateEmptyView() {
        if (adapter == null || ListUtils.isListEmpty(
                adapter!!.getData()
            )
        ) {
            mBinding.bottomLayout.visibility = View.VISIBLE
        } else {
            mBinding.bottomLayout.visibility = View.GONE
        }
    }

    private fun requestComments() {
        // Both queries ask for 20 items, the same size onCommentsLoaded compares against to detect
        // the last page; 111 is passed as is.
        if (isAll) mViewModel.queryDynamicComment(
            dynamicId,
            page,
            20,
            maxId,
            orderBy,
            eventId,
            111
        ) else mViewModel.queryLikeComment(dynamicId, 20, maxId, eventUid, 111)
    }

    /**
     * Resetting page and maxId makes the server return the first page, and isRefreshing makes
     * bindComments replace the rows instead of appending.
     */
    private fun refreshData() {
        page = 1
        maxId = 0
        isRefreshing = true
        requestComments()
    }

    /**
     * The first call builds the adapter around commentList and wires its listeners and layout
     * once; later calls only replace or append, so an empty list on refresh clears the shown rows.
     */
    private fun bindComments(commentList: MutableList<Comment>) {
        if (adapter == null) {
            adapter = MomentDetailAdapter(commentList).apply {
                // Follow buttons are shown only in like mode.
                showFollowButton = !isAll
            }
            adapter?.run {
                onMoreRepliesClick = {
                    showComment(it)
                }
                onReplyActionClick= { c, showMenu ->
                    handleReplyAction(c, showMenu)
                }
            }
            // Layout manager and item spacing are set only in this first-build branch, so
            // refreshes never stack a second decoration.
            val manager = WrapContentLLManager(context, RecyclerView.VERTICAL, false)
            val spacesItemDecoration = SpacesItemDecoration(
                0,
                DensityUtil.dip2px(BaseApp.gContext, 5.0f)
            )
            mBinding.recyclerView.addItemDecoration(spacesItemDecoration)
            mBinding.recyclerView.setLayoutManager(manager)
            mBinding.recyclerView.setAdapter(adapter)
            adapter?.setOnItemClickListener { adapter, view, position ->
                handleItemClick(
                    adapter, view, position
                )
            }
            // Long-press menus exist only in full comment mode; in like mode a tap opens the
            // user's profile.
            if (isAll) {
                adapter?.setOnItemLongClickListener { adapter, view, position ->
                    handleItemLongClick(
                        adapter, view, position
                    )
                }
            }
            //翻译
            adapter?.run {
                onCommentTranslateClick = {
                    handleCommentTranslate(it)
                }
                onReplyTranslateClick = {
                    handleReplyTranslate(it)
                }
            }
        } else {
            // Refresh replaces the data; load-more appends the new page after the existing rows.
            if (isRefreshing) adapter?.setNewData(commentList)
            else adapter?.addData(commentList)
        }
    }

    /**
     * In full mode a tap posts the comment on MOMENT_REPLY for whichever observer starts a reply;
     * in like mode it opens the commenter's profile, with 1 passed as is.
     */
    private fun handleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int
    ) {
        // Ignores a position beyond the current data size.
        if (adapter.getData().size <= position) return
        val comment = adapter.getData()[position] as Comment
        if (isAll) {
            //发送广播进行回复
            LiveDataBus.with("MOMENT_REPLY")
                .postValue(CommentData(comment.commentId, comment.uid, comment.nick ?: ""))
        } else {
            SC.getIService(
                IUserModuleSvr::class.java
            ).showUserInfo(
                requireContext(), comment.uid,
                1
            )
        }
    }

    /**
     * Invoked by the adapter's onMoreRepliesClick; it only posts the comment on
     * MOMENT_SHOW_COMMENT.
     */
    private fun showComment(comment: Comment) {
        LiveDataBus.with("MOMENT_SHOW_COMMENT")
            .postValue(comment)
    }

    /**
     * 构建comment的菜单
     * @param comment
     */
    private fun buildCommentMenu(comment: CommentTranslationTarget?): List<ButtonItem> {
        // A null target yields an empty menu.
        if (comment == null) {
            return ArrayList<ButtonItem>()
        }
        val msgTranslation = comment.msgTranslation
        // The first item's title depends on whether a translation exists and is currently shown;
        // with no translation yet, showOrigin is false and R.string.b1 is used.
        val showOrigin = (msgTranslation != null && msgTranslation.showResult)
        val titleKey = if (showOrigin) R.string.q1 else R.string.b1
        val buttonTitle = ResUtils.getText(titleKey)
        // The click calls toggleTranslation, which either starts a translation or flips the shown
        // state of an existing one.
        val translationItem = ButtonItem(buttonTitle, ButtonItem.OnClickListener {
            toggleTranslation(comment, this)
        })
        // The second item opens the language list for this same target.
        val language = ResUtils.getText(com.jaldavia.app.R.string.O3)
        return listOf(translationItem,
            ButtonItem(language, ButtonItem.OnClickListener {
                showLanguageList(comment)
            }))

            }

    /**
     * Returns true on every path, so the long press is always consumed.
     */
    private fun handleItemLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int
    ): Boolean {
        if (adapter.getData().size <= position) return true
        adapter.getData().getOrNull(position)?.let {
            val comment = it as Comment
            selectedComment = comment
            selectedReply = null
            // Status 0 only shows a toast and opens no menu; onCommentRemoved gives this status to
            // deleted comments that still have replies.
            if (comment.status == 0) {
                BellToast.showToast(ResUtils.getText(R.string.q))
            } else {
                val account =
                    SC.getIService(IUserService::class.java)
                        ?.getProfile()?.getUserAccount()
                // The user's own comment gets a delete confirmation; anyone else's opens the
                // report view, with the manager flag and the translation menu.
                if (account != null && comment.uid == account.uid) {
                    BaseDialog(
                        requireContext(),
                        ResUtils.getText(R.string.r),
                        object :
                            BaseDialog.OnDialogClickListener {
                            override fun onCancel() {

                            }

                            override fun onOk() {
                                // The result returns through removeCommentResult to
                                // onCommentRemoved, which matches the row through selectedComment.
                                mViewModel.removeDynamicComment(selectedComment!!.commentId)
                            }
                        }).show()
                } else {
                    // 2 is passed as is; missing comment fields fall back to 0 or an empty string.
                    momentReportHelper.showReportBlackView(
                        requireActivity(),
                        selectedComment?.commentId ?: 0L,
                        dynamicId,
                        selectedComment?.content ?: "",
                        2,
                        selectedComment?.uid ?: 0L,
                        uid,
                        selectedComment?.userNo ?: 0L,
                        selectedComment?.avatar ?: "",
                        selectedComment?.nick ?: "",
                        mViewModel.isMomentManager(),
                        buildCommentMenu(selectedComment)
                    )
                }
            }

        }

        return true
    }

    private fun onCommentsLoaded(info: HomeCommentInfo) {
        // Read before finishLoading clears eventUid, so the first-row grey flag below still sees
        // the value the request was sent with.
        val requestEventUid = eventUid
        finishLoading()
        maxId = info.maxId
        val newList = info.vos
        // An empty page marks no more data only for load-more, and still goes through bindComments
        // so a refresh clears the old rows.
        if (newList.isNullOrEmpty()) {
            if (!isRefreshing) mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            bindComments(ArrayList())
        } else {
            page++
            if (newList.size < 20) mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            // Only on refresh, the first row is greyed when eventId or the captured eventUid is
            // positive; e.g. eventId 0 and eventUid 5 still set isGrey true.
            if (isRefreshing) newList[0].isGrey = eventId > 0 || requestEventUid > 0
            bindComments(newList as MutableList<Comment>)
        }
        if (isRefreshing) {
            isRefreshing = false
        }
        updateEmptyView()
        eventUid = 0L
    }

    /**
     * Runs for every removeCommentResult, whether the delete came from the long-press menu, the
     * reply menu or the report helper.
     */
    private fun onCommentRemoved(result: String?) {
        if (adapter != null && !ListUtils.isListEmpty(adapter!!.getData())
            && (selectedComment != null || selectedReply != null)
        ) {
            for (comment in adapter!!.getData()) {
                if (selectedComment != null) {
                    if (comment.commentId == selectedComment!!.commentId) {
                        // A comment without replies is dropped; one with replies stays with status
                        // 0, so its replies remain visible and a long press only shows the toast.
                        if (ListUtils.isListEmpty(comment.commonReplyList)) {
                            adapter!!.getData().remove(comment)
                        } else {
                            //不需要移除了
                            comment.status = 0
                        }
                        StatHelper.reportReleaseComment(
                            dynamicId, comment.commentId, if (topicId > 0) 1 else 0,
                            topicName, 0
                        )
                        adapter!!.notifyDataSetChanged()
                        break
                    }
                } else if (selectedReply != null) {
                    if (!ListUtils.isListEmpty(comment.commonReplyList)) {
                        // When the parent has more than two replies, the whole list is refetched
                        // instead of being edited in place.
                        if (comment.replyNum > 2) {
                            //直接刷新评论
                            refreshData()
                            break
                        }
                        val childList = comment.commonReplyList
                        var reply: CommonReply? = null
                        for (commonReply in childList!!) {
                            if (commonReply.commentId == selectedReply!!.commentId) {
                                reply = commonReply
                                break
                            }
                        }
                        // The reply was not under this comment, so the scan moves on to the next
                        // one.
                        if (reply == null) continue
                        (childList as MutableList<CommonReply>).remove(reply)
                        StatHelper.reportReleaseComment(
                            dynamicId, reply.commentId, if (topicId > 0) 1 else 0,
                            topicName, 0
                        )
                        adapter!!.notifyDataSetChanged()
                        break
                    }
                }
            }
            // updateEmptyView also runs when no row matched, and the REFRESH_COMMENT post reaches
            // this fragment's own observer, which auto-refreshes the list.
            updateEmptyView()
        }
        updateEmptyView()
        // The page refetches the moment, whose comment count drops (as after a delete in the comment panel).
        LiveDataBus.with("REFRESH_COMMENT").postValue(true)
        // Cleared so a later removal result is not matched against this selection.
        selectedComment = null
        selectedReply = null
    }

    /**
     * Used by the report helper's blackCallback; it posts the same CommentData shape that a tap on
     * a comment does.
     */
    private fun postReplyTo(commentId: Long, uid: Long, nick: String) {
        LiveDataBus
            .with("MOMENT_REPLY")
            .postValue(
                CommentData(
                    commentId,
                    uid,
                    nick
                )
            )
    }

    /**
     * showMenu true follows the same toast, delete or report path as a long press on a comment;
     * false posts the reply target on MOMENT_REPLY.
     */
    private fun handleReplyAction(reply: CommonReply, showMenu: Boolean) {
        if (showMenu) {
            selectedReply = reply
            selectedComment = null
            if (reply.status == 0) {
                BellToast.showToast(ResUtils.getText(R.string.q))
            } else {
                val account =
                    SC.getIService(IUserService::class.java)
                        ?.getProfile()?.getUserAccount()
                if (account != null && reply.uid == account.uid) {
                    BaseDialog(
                        requireContext(),
                        ResUtils.getText(R.string.r),
                        object :
                            BaseDialog.OnDialogClickListener {
                            override fun onCancel() {}

                            override fun onOk() {
                                // Uses the captured reply's id directly, while onCommentRemoved
                                // still finds the row through selectedReply.
                                mViewModel.removeDynamicComment(reply.commentId)
                            }
                        }).show()
                } else {
                    momentReportHelper.showReportBlackView(
                        requireActivity(),
                        reply.commentId,
                        dynamicId,
                        reply.content,
                        2,
                        reply.uid,
                        uid,
                        reply.userNo,
                        reply.avatar,
                        reply.nick,
                        mViewModel.isMomentManager(),
                        buildCommentMenu(reply)
                    )
                }
            }
        } else {
            //发送回复
            LiveDataBus.with("MOMENT_REPLY")
                .postValue(
                    CommentData(reply.commentId, reply.uid, reply.nick)
                )
        }
    }
    //+"-----------翻译------------"
    /**
     * 处理评论的翻译
     * @param comment
     */
    private fun handleCommentTranslate(comment: Comment) {
        // The flag is set on the model before the request; the result is matched back by the
        // commentId string and TRANSLATION_COMMENT_KEY.
        comment.isTranslating = true
        translateHelper.translateWithKey(comment.content, comment.commentId.toString(), TRANSLATION_COMMENT_KEY)
    }

    /**
     * 处理回复的翻译
     * @param reply
     */
    private fun handleReplyTranslate(reply: CommonReply) {
        // Same flow as comments, but tagged with TRANSLATION_REPLY_KEY so onTranslationResult
        // routes it to the reply handler.
        reply.isTranslating = true
        translateHelper.translateWithKey(reply.content, reply.commentId.toString(), TRANSLATION_REPLY_KEY)
    }

    private fun createTranslateHelper(): TranslateHelper {
        // Tied to the view lifecycle; 4 is passed as is.
        return TranslateHelper(this.viewLifecycleOwner.lifecycle, 4)
    }
//-"-----------翻译-------------"

    companion object {
        private fun onRefreshComment(mFragment: MomentDetailFragment, event: Any?) {
            // autoRefresh triggers the refresh listener set in setListener, which leads to
            // onPullRefresh and refreshData.
            mFragment.mBinding.refreshLayout.autoRefresh()
        }
        //下拉刷新
        /**监听评论刷新*/
        private fun onPullRefresh(mFragment: MomentDetailFragment, it: RefreshLayout) {
            mFragment.refreshData()
        }

        /**监听评论加载更多*/
        private fun onLoadMore(mFragment: MomentDetailFragment, it: RefreshLayout) {
            // page and maxId are kept from the last response, and clearing isRefreshing makes
            // bindComments append.
            mFragment.isRefreshing = false
            mFragment.requestComments()
        }

        /**监听语言切换*/
        private fun onLanguageSwitch(mFragment: MomentDetailFragment,it: String) {
            // The adapter redraws translations for the language string posted on
            // TRANSLATION_LANGUAGE_SWITCH.
            mFragment.adapter?.refreshTranslations(it)
        }
        /**
         * Keys that tag each translation request so onTranslationResult can tell comments from
         * replies.
         */
        private const val TRANSLATION_COMMENT_KEY = "comment"
        private const val TRANSLATION_REPLY_KEY = "reply"

        /**
         * With no translation yet, it calls the adapter's click callbacks, which bindComments
         * wired to handleCommentTranslate and handleReplyTranslate; otherwise it flips showResult
         * (true becomes false) and asks the adapter to redraw that row, so the next menu shows
         * R.string.b1.
         */
        private fun toggleTranslation(
            target: CommentTranslationTarget, mView: MomentDetailFragment
        ) {
            if (target is Comment) {
                val commentRef: Comment = target
                val translation = commentRef.msgTranslation
                if (translation == null) {
                    mView.adapter?.onCommentTranslateClick?.invoke(target)
                } else {
                    translation.showResult = !(commentRef.msgTranslation?.showResult ?: false)
                    mView.adapter?.finishCommentTranslation(
                        commentRef.msgTranslation,
                        commentRef.commentId.toString()
                    )
                }
            } else if (target is CommonReply) {
                val replyRef = target
                val translation = replyRef.msgTranslation
                if (translation == null) {
                    mView.adapter?.onReplyTranslateClick?.invoke(target)
                } else {
                    translation.showResult = !(replyRef.msgTranslation?.showResult ?: false)
                    mView.adapter?.finishReplyTranslation(
                        replyRef.msgTranslation,
                        replyRef.commentId.toString()
                    )
                }
            }
        }

        /**
         * 展示支持语言列表
         * @param commentRef
         */
        private fun showLanguageList(commentRef: CommentTranslationTarget) {
            // 目标语言列表
            val convert: (MutableMap<String, Any>) -> Unit = {
                putTargetId(commentRef, it)
            }
            // The convert lambda fills the page parameters before the route opens, placing the
            // target id under "id".
            RouterManager.openPage(
                "/COMMON/translate_language_list",
                convert
            )
        }

        /**
         * 存入目标 Id
         */
        private fun putTargetId(commentRef: CommentTranslationTarget, params: MutableMap<String, Any>) {
            // Both branches read commentId; any other target type gives "0".
            val targetId = (if (commentRef is Comment) {
                commentRef.commentId
            } else if (commentRef is CommonReply) {
                commentRef.commentId
            } else {
                0L
            }).toString()
            params["id"] = targetId
        }

        /**
         * Routes a result by the key it was requested with; unknown keys are ignored.
         */
        private fun onTranslationResult(
            mView: MomentDetailFragment,
            translation: Translation?,
            targetId: String?,
            key: String
        ) {
            if (key == TRANSLATION_COMMENT_KEY) {
                // 评论翻译结果
                mView.adapter?.finishCommentTranslation(translation, targetId)
            } else if (key == TRANSLATION_REPLY_KEY) {
                // 回复翻译结果
                mView.adapter?.finishReplyTranslation(translation, targetId)
            }
        }
    }

    /**
     * Left empty; views come from the binding.
     */
    override fun findView() {

    }

    override fun setView() {

    }

    /**
     * Must run before any other use of mBinding, since this is where it is assigned.
     */
    override fun getContentView(): View {
        mBinding = HomeFragmentDetailedBinding.inflate(layoutInflater)
        return mBinding.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddBlackSuccess(success: FriendEvent.OnDoBlackSuccess) {
        // Only adding a block triggers a refresh; removing one leaves the list as is.
        if (success.isAdd) {
            mBinding.refreshLayout.autoRefresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMomentCommentChangeSuccess(changeSuccess: HomeAction.OnMomentCommentChangeSuccess) {
        // Reloads the first page directly rather than through autoRefresh.
        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeCommentSuccess(success: HomeEvent.OnLikeCommentSuccess) {
        // Top-level comments are checked before their replies; hasPraise is flipped locally while
        // praiseNum takes the count from the event.
        if (adapter != null && !ListUtils.isListEmpty(adapter!!.getData())) {
            for (comment in adapter!!.getData()) {
                if (
                    comment.commentId == success.commentId) {
                    comment.hasPraise = !comment.hasPraise
                    comment.praiseNum = success.likeCount
                    adapter!!.notifyDataSetChanged()
                    updateEmptyView()
                    break
                } else if (!ListUtils.isListEmpty(
                        comment.commonReplyList
                    )
                ) {
                    for (reply in comment.commonReplyList!!) {
                        if (reply.commentId == success.commentId) {
                            reply.hasPraise = !reply.hasPraise
                            reply.praiseNum = success.likeCount
                            adapter!!.notifyDataSetChanged()
                            updateEmptyView()
                            // This break leaves only the reply loop, so the scan goes on over
                            // later comments.
                            break
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAttentionSuccess(success: PraiseEvent.OnAttentionSuccess) {
        // Events with isCheckAttention set are ignored, and only the first comment by that uid is
        // updated because of the break.
        if (!success.isCheckAttention) {
            if (
                adapter != null && !ListUtils.isListEmpty(adapter!!.getData())) {
                for (comment in adapter!!.getData()) {
                    if (
                        comment.uid == success.uid) {
                        comment.hasFollowed = success.isAttention
                        adapter!!.notifyDataSetChanged()
                        break
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers the @Subscribe methods below; onDestroyView unregisters them.
        CoreUtils.register(this)


        // The report helper is created only when an activity is attached.
        activity?.let { momentReportHelper = MomentReportHelper(it) }

        // Code 1 closes the activity; any other code refreshes the list.
        momentReportHelper.reportCallback = { code ->
            if (code == 1) {
                activity?.finish()
            } else {
                mBinding.refreshLayout.autoRefresh()
            }
        }
        // blackCallback posts the given comment as a reply target.
        momentReportHelper.blackCallback = { commentId, uid, nick ->
            postReplyTo(commentId, uid, nick)
        }
        // unblackCallback asks for confirmation, then deletes by the given id; the result comes
        // back through onCommentRemoved.
        momentReportHelper.unblackCallback = { commentId ->
            BaseDialog(
                requireContext(),
                ResUtils.getText(R.string.r),
                object :
                    BaseDialog.OnDialogClickListener {
                    override fun onCancel() {

                    }

                    override fun onOk() {
                        mViewModel.removeDynamicComment(commentId)
                    }
                }).show()
        }


        // First use of translateHelper, so it is built here with the view lifecycle; its callback
        // sends results to onTranslationResult.
        translateHelper.translationErrorCallback = { translation, targetId, key ->
            onTranslationResult(this,translation,targetId,key)
        }

    }

    override fun setListener() {
        // Pull-to-refresh and load-more go through the companion helpers, which reset or keep the
        // paging cursors.
        mBinding.refreshLayout.setOnRefreshListener{
            onPullRefresh(this,it)
        }
        mBinding.refreshLayout.setOnLoadMoreListener{
            onLoadMore(this,it)
        }

        // Observed with viewLifecycleOwner, so the observer is removed together with the view.
        LiveDataBus
            .with("TRANSLATION_LANGUAGE_SWITCH", String::class.java)
            .observe(
                this.viewLifecycleOwner,
                { it ->
                    onLanguageSwitch(this,it)
                }
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        CoreUtils.unregister(this)
    }

    /**
     * Arguments set the mode and ids, then refreshData sends the first request; with no arguments
     * no initial request is made.
     */
    override fun initDataObserver() {
        super.initDataObserver()


        val arguments = arguments
        if (arguments != null) {
            dynamicId = arguments.getLong("dynamicId", 0)
            topicId = arguments.getLong("topicId", 0)
            topicName = arguments.getString("topicName") ?:""
            isAll = arguments.getBoolean("isAll")
            orderBy = arguments.getInt("orderBy")
            uid = arguments.getLong("uid", 0)
            eventUid = arguments.getLong("eventUid", 0)
            eventId = arguments.getLong("eventId", 0)
            refreshData()
        }

        // Observed with the fragment lifecycle, and also fired by this fragment's own
        // onCommentRemoved.
        LiveDataBus
            .with("REFRESH_COMMENT")
            .observe(this) { event ->
                onRefreshComment(this, event)
            }

        // Each posted HomeCommentInfo is treated as non-null and passed to onCommentsLoaded.
        mViewModel.commentInfo.observe(this) { info ->
            onCommentsLoaded(info!!)
        }
        // Every removal result goes to onCommentRemoved, which reads the current selection.
        mViewModel.removeCommentResult.observe(this) { result ->

            onCommentRemoved(result)

        }

    }


    /**
     * Stops both indicators and leaves the shown rows untouched.
     */
    override fun onError(msg: String) {
        super.onError(msg)
        finishLoading()
    }

    /**
     * Clears all rows and shows bottomLayout, since the adapter is then empty.
     */
    override fun onEmpty(apiCode: Int) {
        super.onEmpty(apiCode)
        finishLoading()
        adapter?.setNewData(ArrayList())
        updateEmptyView()
    }

}
