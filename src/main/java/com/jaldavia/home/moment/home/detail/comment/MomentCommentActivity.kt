/*
 * Shows one moment comment as a list header above a paged list of its replies, with an input box
 * for posting a reply and long-press deletion of a reply. The comment first comes from the
 * "comment" intent extra. After that, the view model's commentDetail result replaces it, and
 * updateComments moves its commonReplyList into the shared replies list that backs the adapter.
 * The page and isReloading fields decide whether a result replaces or appends rows: a refresh
 * resets both before querying, while load-more keeps the page and appends. The activity registers
 * with CoreUtils in onCreate to receive like results, and it sends OnMomentCommentChangeSuccess
 * after a post or a delete.
 */
package com.jaldavia.home.moment.home.detail.comment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.core.BaseApp
import com.base.core.common.CommonEvent
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.home.HomeAction
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeActivityMomentCommentBinding
import com.jaldavia.home.moment.home.MomentVM
import com.jaldavia.home.moment.home.detail.MomentReplyAdapter
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.common.dialog.DialogManager
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration
import com.jaldavia.mobile.utils.KeyboardHelper
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.bean.Comment
import com.jaldavia.service.api.home.bean.CommonReply
import com.jaldavia.service.api.home.bean.HomeCommentData
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.DensityUtil
import com.pelridor.xchat_framework.util.ListUtils
import com.pelridor.xchat_framework.util.util.BellToast
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MomentCommentActivity : MVVMBaseActivity<MomentVM>() {

    /**
     * Assigned in getContentView; every listener and observer that reads it depends on that having
     * run first.
     */
    private lateinit var binding: HomeActivityMomentCommentBinding

    /**
     * Stays null until the intent extra or a commentDetail result arrives; until then, sending,
     * refreshing and load-more do nothing.
     */
    private var currentComment: Comment? = null
    /**
     * This same list instance is handed to the adapter, so every loaded page accumulates here and
     * changing its items changes the shown rows.
     */
    private var replies = arrayListOf<CommonReply>()
    /**
     * Set on long-press and read, then cleared, when the delete result comes back.
     */
    private var selectedReply: CommonReply? = null

    private var replyAdapter: MomentReplyAdapter? = null

    // UI
    private var headView: MomentCommentHeadView? = null

    // Data
    private var isReloading = true
    /**
     * Counts the full pages of 20 received so far; load-more requests this index, and
     * reloadReplies resets it to 0.
     */
    private var page = 0

    private val keyboardHelper: KeyboardHelper = KeyboardHelper()

    /**
     * Scrolls contentLayout up by the keyboard height when the keyboard opens and back by the
     * stored height when it closes. For example, a height of 800 gives scrollBy(0, 800), and then
     * scrollBy(0, -800).
     */
    private val keyboardListener: KeyboardHelper.OnKeyboardListener =
        object : KeyboardHelper.OnKeyboardListener {
            private var keyboardHeight = 0

            override fun onKeyboardHidden() {
                if (binding.contentLayout == null) return

                binding.contentLayout.scrollBy(0, -keyboardHeight)
            }

            override fun onKeyboardShown(height: Int) {
                if (binding.contentLayout == null) return

                this.keyboardHeight = height
                binding.contentLayout.scrollBy(0, this.keyboardHeight)
            }
        }


    override fun getContentView(): View {
        binding =
            HomeActivityMomentCommentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setListener() {
        binding.toolBar.setOnLeftImgBtnClickListener { onBackClick() }
        binding.sendButton.setOnClickListener { v -> onSendClick(v) }
        binding.commentInput.addTextChangedListener(object : TextWatcher {

            // Checks the trimmed inputText rather than s, so input that is only whitespace keeps
            // the send button disabled.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(inputText)) {
                    binding.sendButton.setEnabled(false)
                    binding.sendButton.setBackgroundResource(R.drawable.p)
                } else {
                    binding.sendButton.setEnabled(true)
                    binding.sendButton.setBackgroundResource(R.drawable.q)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int,
                count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int,
                before: Int, count: Int
            ) {
            }
        })

        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            refreshReplies(refreshLayout)
        }
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            loadMoreReplies(refreshLayout)
        }
    }
    private val inputText: String
        /*
     *获取输入框的值
     *@return 输入框的文字
     */
        private get() = binding.commentInput.text.toString().trim()

    override fun findView() {}

    /**
     * The reply list and its header view are built before the extra is read, so updateComments has
     * a header to bind into.
     */
    override fun setView() {
        initReplyList()
        if (intent != null) {
            val bookmarkCircle = intent.getSerializableExtra("comment")
            if (bookmarkCircle != null) {
                currentComment = bookmarkCircle as Comment
                updateComments()
            }
        }
    }

    override fun onDismissLoading() {
        super.onDismissLoading()
        CoreUtils.send(CommonEvent.OnDismissProcess())
    }

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.commentResult.observe(this, { str -> onCommentSent(str) })
        // Only the first entry of vos is used; a null or empty vos is ignored and leaves the
        // current comment as it is.
        mViewModel.commentDetail.observe(this, { info -> info.vos?.firstOrNull()?.let { onCommentChanged(it) } })
        mViewModel.removeCommentResult.observe(this, { str -> onReplyDeleteResult(str) })
    }

    override fun onSuccess(code: Int) {
        super.onSuccess(code)
        // Both the refresh and load-more indicators are stopped, because either one may have
        // started the request.
        finishRefreshing()
    }

    override fun onLoading(code: Int) {
        super.onLoading(code)
        when (code) {
            // 111 is the code that onSendClick passes to replyComment, so only posting a reply
            // shows the progress view; onDismissLoading hides it.
            111 -> CoreUtils.send(CommonEvent.OnShowProcess())
            else -> {

            }
        }
    }

    override fun onTip(msg: String) {
        super.onTip(msg)
        BellToast.show(msg)
        finishRefreshing()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CoreUtils.register(this)

        keyboardHelper.attachTo(this)
        keyboardHelper.setOnKeyboardListener(keyboardListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        CoreUtils.unregister(this)
    }

    /**
     * The praise flag is toggled locally, while the count comes from the event. The header comment
     * is matched first, and then the loaded replies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeCommentSuccess(success: HomeEvent.OnLikeCommentSuccess) {
        val cur = currentComment
        if (cur != null) {
            if (cur.commentId == success.commentId) {
                cur.hasPraise = !cur.hasPraise
                cur.praiseNum = success.likeCount

                headView?.bindPraiseState(cur)
            } else {
                // replies holds every loaded page and backs the adapter, so changing its items
                // updates the rows after the notify.
                for (comment in replies) {
                    if (comment.commentId == success.commentId) {
                        comment.hasPraise = !comment.hasPraise
                        comment.praiseNum = success.likeCount

                        binding.commentList.adapter?.notifyDataSetChanged()
                        break
                    }
                }
            }
        }
    }

    private fun onCommentSent(msg: HomeCommentData) {
        // Clearing the input fires the TextWatcher, which disables the send button again; the
        // replies are then reloaded from page 0 so the new reply appears.
        binding.commentInput.setText("")
        BellToast.show(ResUtils.getText(R.string.i))
        CoreUtils.send(HomeAction.OnMomentCommentChangeSuccess())
        currentComment?.let { comment -> reloadReplies(comment.commentId) }
    }

    private fun onCommentChanged(c: Comment) {
        currentComment = c
        finishRefreshing()
        updateComments()
    }

    /**
     * Removes the long-pressed reply from the adapter's data by matching commentId. The toast
     * shows and selectedReply is cleared whether or not a match was found.
     */
    private fun onReplyDeleteResult(msg: String) {
        val reply = selectedReply
        if (reply != null) {
            val adapter = replyAdapter
            if (adapter != null) {
                val data = adapter.data
                if (!ListUtils.isEmpty(data)) {
                    for (r in data) {
                        if (reply.commentId == r.commentId) {
                            adapter.data.remove(reply)
                            CoreUtils.send(HomeAction.OnMomentCommentChangeSuccess())
                            adapter.notifyDataSetChanged()
                            break
                        }
                    }
                }
            }
        }
        BellToast.show(ResUtils.getString(R.string.i))
        selectedReply = null
    }

    private fun loadMoreReplies(refreshLayout: RefreshLayout) {
        currentComment?.let {
            // Clearing isReloading makes updateComments append the returned page instead of
            // replacing the rows.
            isReloading = false
            mViewModel.queryCommentByCommentId(it.commentId, page, 20)
        }
    }

    private fun refreshReplies(refreshLayout: RefreshLayout) {
        currentComment?.let { reloadReplies(it.commentId) }
    }

    /**
     * Resets the page to 0 and sets isReloading, so that the next updateComments clears replies
     * before adding the first page.
     */
    private fun reloadReplies(commendId: Long) {
        isReloading = true
        page = 0

        mViewModel.queryCommentByCommentId(commendId, page, 20)
    }

    private fun finishRefreshing() {
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
    }

    private fun onSendClick(view: View?) {
        currentComment?.let {
            if (!TextUtils.isEmpty(inputText)) {
                mViewModel.replyComment(it.commentId, inputText, 111)
                SC.get(IAppSvr::class.java)
                    .firebaseCollector.logEvent("MomentComment")
            }
        }
    }

    private fun onBackClick() {
        finish()
    }

    private fun initReplyList() {
        // On the first call this creates the adapter over replies, a vertical layout manager, 5dp
        // item spacing and the header view. On later calls it hands the same list back with
        // setNewData and updates the title count. The long-click listener is set again each time.
        var adapter = replyAdapter
        if (adapter == null) {
            adapter = MomentReplyAdapter(replies, R.layout.L)
            replyAdapter = adapter
            val layoutManager =
                WrapContentLLManager(
                    this,
                    LinearLayoutManager.VERTICAL,
                    false
                )
            binding.commentList
                .addItemDecoration(SpacesItemDecoration(0, DensityUtil.dip2px(BaseApp.gContext, 5f)))
            binding.commentList.layoutManager = layoutManager
            binding.commentList.adapter = adapter
            headView =
                MomentCommentHeadView(this).also {
                    adapter.addHeaderView(it)
                }
        } else {
            adapter.setNewData(replies)
            setTitleCount(adapter.data.size)
        }
        replyAdapter?.setOnItemLongClickListener(
            BaseQuickAdapter.OnItemLongClickListener { adapter, view, position ->
                onReplyLongClick(adapter, view, position)
            })
    }

    /**
     * Worked example: a reload returns 20 replies, so replies is cleared, page becomes 1 and 20
     * rows are added. A load-more then returns 7, so those are appended for 27 rows and no more
     * loading is offered.
     */
    private fun updateComments() {
        currentComment?.let {
            headView?.bindComment(it)
            headView?.bindPraiseState(it)
            var replyCount = 0
            // A null or empty page ends paging; on a reload it also clears the shown rows.
            if (it.commonReplyList != null) {
                if (it.commonReplyList.size > 0) {
                    setTitleCount(replyCount = it.commonReplyList.size)
                    if (isReloading) {
                        isReloading = false
                        replies.clear()
                    }
                    // A page shorter than the requested 20 is treated as the last page.
                    if (it.commonReplyList.size >= 20) {
                        ++page
                    } else {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    replies.addAll(it.commonReplyList)
                    initReplyList()
                    return
                }
            }
            // A null or empty page on a reload empties the list; on a load-more it only stops
            // paging.
            if (isReloading) {
                isReloading = false
                replies.clear()
            }
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
            initReplyList()
        }
    }

    private fun setTitleCount(replyCount: Int) {
        // The title is the count followed by the R.string.g text, joined by a space.
        binding.toolBar.setTitle("$replyCount ${ResUtils.getText(R.string.g)}")
    }

    private fun onReplyLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        // The position is checked against the size of adapter.data before indexing. Returning true
        // consumes the long-press in every case.
        if (adapter.data != null && adapter.data.size > position) {
            val reply = adapter.data[position] as CommonReply
            selectedReply = reply
            showDeleteDialog(reply.commentId)
        }
        return true
    }

    private fun showDeleteDialog(commentId: Long) {
        // On OK, removeDynamicComment is sent for the pressed reply's id; the outcome arrives
        // through removeCommentResult in onReplyDeleteResult.
        DialogManager(this).showConfirmDialog(
            ResUtils.getString(R.string.D),
            object : DialogManager.OnDialogClickListener {
                override fun onOk() {
                    mViewModel.removeDynamicComment(commentId)
                }

                override fun onCancel() {}
            })
    }
}
