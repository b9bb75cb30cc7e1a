/*
 * Shows one moment with its comments, and lets the user post, like, refresh, page through and
 * delete comments. The screen opens from either a numeric "dynamicId" extra or a serialized
 * "detail" object. Requests go through MomentVM, and results come back through the LiveData
 * observers in initDataObserver. EventBus handlers update like, follow and comment state sent from
 * other screens. The fields firstPage, page and comments hold the shared paging state: refresh
 * paths reset them, and only onCommentsLoaded advances them.
 */
package com.jaldavia.home.moment.home.detail

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.base.core.BaseApp
import com.base.core.common.CommonEvent
import com.base.core.praise.PraiseEvent
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.home.HomeAction
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeActivityMomentDetailedBinding
import com.jaldavia.home.moment.home.MomentVM
import com.jaldavia.home.moment.home.detail.comment.MomentCommentActivity
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.common.dialog.DialogManager
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration
import com.jaldavia.mobile.utils.KeyboardHelper
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.bean.Comment
import com.jaldavia.service.api.home.bean.HomeCommentData
import com.jaldavia.service.api.home.bean.HomeDynamics
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.DensityUtil
import com.pelridor.xchat_framework.util.ListUtils
import com.pelridor.xchat_framework.util.util.BellToast
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Comments are requested 20 per page. The first result replaces the list, and later results are
 * appended.
 */
class MomentDetailActivity : MVVMBaseActivity<MomentVM>() {
    /** 是否第一页，用于刷新时加载 */
    private var firstPage = true

    /** 动态id  */
    private var dynamicId = 0L

    /** 动态信息  */
    private var dynamics: HomeDynamics? = null

    /** 适配器  */
    private var adapter: MomentDetailAdapter? = null

    /** 头部  */
    private var headView: MomentDetailHeadView? = null

    /** 评论列表  */
    private var comments = ArrayList<Comment>()

    /** 当前选中的评论  */
    private var selectedComment: Comment? = null

    /** 当前页数  */
    private var page = 0

    /**
     * Attached in onCreate. Its listener scrolls the scroll view by the keyboard height.
     */
    private val keyboardHelper = KeyboardHelper()

    /** 布局  */
    private lateinit var mBinding: HomeActivityMomentDetailedBinding

    /**
     * mBinding is lateinit, so any use of it before this method runs throws
     * UninitializedPropertyAccessException.
     */
    override fun getContentView(): View {
        mBinding = HomeActivityMomentDetailedBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun setListener() {
        mBinding.titleBar.setOnLeftImgBtnClickListener { onBackClick() }
        mBinding.btnSend.setOnClickListener { onSendClick(it) }
        mBinding.etComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // inputText is trimmed, so text such as "  " becomes empty and keeps the send
                // button disabled.
                if (TextUtils.isEmpty(inputText)) {
                    mBinding.btnSend.isEnabled = false
                    mBinding.btnSend.setBackgroundResource(R.drawable.bg_send_disabled)
                }else{
                    mBinding.btnSend.isEnabled = true
                    mBinding.btnSend.setBackgroundResource(R.drawable.bg_send_enabled)
                }
            }
        })
        // Both refresh and load more call requestComments with request id 111, and onLoading shows
        // no progress event for that id.
        mBinding.refreshLayout.setOnRefreshListener { onRefresh(it) }
        mBinding.refreshLayout.setOnLoadMoreListener { onLoadMore(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onCreate, so the @Subscribe handlers stop receiving events
        // once the activity is destroyed.
        CoreUtils.unregister(this)
    }

    override fun setView() {

    }

    override fun findView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CoreUtils.register(this)
        if (intent != null) {
            dynamicId = intent.getLongExtra("dynamicId", 0L)
            // Runs before any request so that adapter and headView exist when results arrive;
            // headView is created only inside setupList.
            setupList()
            // With an id, dynamics stays null until onDynamicsLoaded runs, so refresh, load more
            // and send do nothing until then.
            if (dynamicId > 0) {
                //加载动态
                mViewModel.queryDynamicById(dynamicId)
                loadComments(dynamicId)
            }else{
                // A "detail" extra of any other type throws ClassCastException on the cast. If
                // neither extra is present, nothing loads.
                val d = intent.getSerializableExtra("detail")
                if (d != null) {
                    dynamics = d as HomeDynamics
                    bindHeadView()
                    if (dynamics != null) {
                        dynamicId = dynamics!!.dynamicId
                        loadComments(dynamicId)
                    }
                }
            }
        }
        keyboardHelper.attachTo(this)
        keyboardHelper.setOnKeyboardListener(keyboardListener)
    }

    override fun onDismissLoading() {
        super.onDismissLoading()
        // Pairs with the OnShowProcess event sent from onLoading. It is sent on every dismissal,
        // even for request id 111, which showed nothing.
        CoreUtils.send(CommonEvent.OnDismissProcess())
    }

    override fun initDataObserver() {
        super.initDataObserver()
        //发表评论成功
        mViewModel.commentResult.observe(this){
            onSendSuccess(it)
        }

        mViewModel.dynamicDetail.observe(this){
            onDynamicsLoaded(it)
        }

        //评论列表
        mViewModel.commentList.observe(this){
            // A null vos list is treated as empty and takes the empty branch of onCommentsLoaded.
            onCommentsLoaded(it.vos.orEmpty())
        }

        //删除评论成功
        mViewModel.removeCommentResult.observe(this){
            onCommentDeleted(it)
        }
    }

    override fun onTip(requestId: Int, msg: String) {
        super.onTip(requestId, msg)
        // Stops the refresh and load-more indicators when a request ends with a tip, so they do
        // not keep spinning.
        finishRefresh()
    }

    override fun onLoading(requestId: Int) {
        super.onLoading(requestId)
        // Only the initial comment load (request id 0) and requests with ids other than 111 post
        // the show-progress event.
        if (requestId != 111) {
            CoreUtils.send(CommonEvent.OnShowProcess())
        }
    }

    override fun onTip(message: String) {
        super.onTip(message)
        BellToast.show(message)
        finishRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAttentionSuccess(success: PraiseEvent.OnAttentionSuccess) {
        // Acts only on events with isCheckAttention false. The follow button is hidden only when
        // the moment's author was followed, not unfollowed.
        if (!success.isCheckAttention) {
            //是否处理过，通知个人信息
            //关注
            if (dynamics != null && dynamics!!.uid == success.uid && success.isAttention) {
                //隐藏按钮
                SC.get(IAppSvr::class.java).firebaseCollector.logEvent("ClickMomentFollow")
                headView?.hideFollowButton()
            }
        }
    }

    /** 返回按钮  */
    private fun onBackClick() {
        finish()
    }

    /** 点击发送  */
    private fun onSendClick(v: View) {
        if(dynamics != null && !TextUtils.isEmpty(inputText)){
            mViewModel.commentDynamic(dynamics!!.dynamicId, inputText)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeCommentSuccess(success: HomeEvent.OnLikeCommentSuccess) {
        adapter?.let { adapter ->
            if (ListUtils.isEmpty(adapter.data)) {
                return
            } else {
                // Searches top-level comments first, then the replies of each comment.
                val datas = adapter.data as List<Comment>
                datas.forEach {
                    if (it.commentId == success.getCommentId()) {
                        // Toggles the local flag rather than reading it from the event, and takes
                        // the count from the event. For example, hasPraise false with an event
                        // count of 5 gives true and 5.
                        it.hasPraise = !it.hasPraise
                        it.praiseNum = success.getLikeCount()
                        adapter.notifyDataSetChanged()
                        // Returns from the whole handler on a top-level match. A reply match only
                        // breaks the inner loop, so later comments are still scanned.
                        return
                    }
                    if (ListUtils.isEmpty(it.commonReplyList).not()) {
                        for (item in it.commonReplyList!!) {
                            if (item.commentId == success.getCommentId()) {
                                item.hasPraise = !item.hasPraise
                                item.praiseNum = success.getLikeCount()
                                adapter.notifyDataSetChanged()
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeDynamicsSuccess(success: HomeEvent.OnLikeDynamicsSuccess){
        dynamics?.run {
            if (this.dynamicId == success.getDynamicsId()) {
                // The same toggle-plus-count update as for comments, applied only when the event's
                // id matches this moment.
                this.isHasPraise = !this.isHasPraise
                this.praiseNum = success.getLikeCount()
                headView?.setPraiseState(this.isHasPraise, this.praiseNum)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMomentCommentChangeSuccess(changeSuccess: HomeAction.OnMomentCommentChangeSuccess) {
        //评论修改成功
        if (dynamics != null) {
            // Resets paging so the reply replaces the list, and reloads quietly with request id
            // 111.
            page = 0
            firstPage = true
            requestComments(dynamics!!.dynamicId, 111)
        }
    }

    /** 键盘弹出/收起监听  */
    private val keyboardListener: KeyboardHelper.OnKeyboardListener =
        object : KeyboardHelper.OnKeyboardListener {
            /** 键盘高度  */
            private var keyboardHeight = 0
            override fun onKeyboardShown(height: Int) {
                if (mBinding.scrollView == null) return
                // The height is stored so that onKeyboardHidden scrolls back by the same amount; a
                // 600 px keyboard scrolls down 600, then up 600.
                keyboardHeight = height
                mBinding.scrollView.scrollBy(0, keyboardHeight)
            }

            override fun onKeyboardHidden() {
                if (mBinding.scrollView == null) return
                mBinding.scrollView.scrollBy(0, -keyboardHeight)
            }
        }

    /** 刷新  */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        if (dynamics != null) {
            firstPage = true
            // A refresh always restarts from page 0 and replaces the list.
            page = 0
            requestComments(dynamics!!.dynamicId, 111)
        } else {
            // With no moment loaded there is nothing to request, so the indicator is stopped at
            // once.
            finishRefresh()
        }
    }

    /** 加载更多  */
    private fun onLoadMore(refreshLayout: RefreshLayout) {
        if (dynamics != null) {
            // page is left unchanged here because onCommentsLoaded has already advanced it to the
            // next page.
            firstPage = false
            requestComments(dynamics!!.dynamicId, 111)
        }
    }

    /** 删除弹窗  */
    private fun showDeleteDialog(commentId: Long) {
        val dialogManager = DialogManager(this)
        dialogManager.showConfirmDialog(ResUtils.getString(R.string.delete_comment_tip), object : DialogManager.OnDialogClickListener{
            override fun onOk() {
                // The result comes back through removeCommentResult to onCommentDeleted, which
                // depends on selectedComment still being set.
                mViewModel.removeDynamicComment(commentId)
            }

            override fun onCancel() {

            }

        })
    }

    /** 跳转到评论详情  */
    private fun openCommentDetail(comment: Comment?) {
        if (comment != null) {
            val intent = Intent(this, MomentCommentActivity::class.java)
            intent.putExtra("comment", comment)
            startActivity(intent)
        }
    }

    /** 点击评论  */
    private fun onCommentItemClick(adapter: BaseQuickAdapter<*, *>, view: View, pos: Int) {
        // Guards against a position beyond the current data list.
        if (adapter.data != null && adapter.data.size > pos) {
            //跳转详情
            val comment = adapter.data[pos] as Comment
            openCommentDetail(comment)
        }
    }

    /** 长按操作  */
    private fun onCommentItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, pos: Int): Boolean {
        if (adapter.data != null && adapter.data.size > pos) {
            // Stored so that onCommentDeleted can find the row after the server confirms the
            // deletion.
            selectedComment = adapter.data[pos] as Comment
            // Deletion is offered to the moment's author for any comment, and to the writer of the
            // comment. Anyone else gets no dialog.
            if (dynamics != null && dynamics!!.uid == SC.get(IUserService::class.java).getProfile().getUserInfo().uid) {
                //作者，可删除
                showDeleteDialog(selectedComment!!.commentId)
            } else if (selectedComment!!.uid == SC.get(IUserService::class.java).getProfile().getUserInfo().uid) {
                //自己的评论，可删除
                showDeleteDialog(selectedComment!!.commentId)
            }
        }
        // Reports the long press as handled in every case, including when no dialog is shown.
        return true
    }

    /** 绑定头部  */
    private fun bindHeadView() {
        // Does nothing before setupList creates headView or before the moment has arrived. Both
        // load paths call it once the data exists.
        if (dynamics != null && headView != null) {
            headView!!.bindDynamic(dynamics!!)
        }
    }

    /** 加载评论  */
    private fun loadComments(dynamicId: Long) {
        requestComments(dynamicId, 0)
    }

    /** 加载评论  */
    private fun requestComments(dynamicId: Long, requestId: Int) {
        // The page size of 20 must match the `< 20` end-of-data check in onCommentsLoaded.
        mViewModel.queryDynamicComment(dynamicId, page, 20, requestId)
    }

    /** 结束刷新  */
    private fun finishRefresh() {
        mBinding.refreshLayout.finishRefresh()
        mBinding.refreshLayout.finishLoadMore()
    }

    /**
     * The same trimmed text drives both the send button's enabled state and the text that is sent.
     */
    private val inputText: String
        get() = mBinding.etComment.text.toString().trim()

    /** 发送评论成功  */
    private fun onSendSuccess(comment: HomeCommentData) {
        //清空输入框
        mBinding.etComment.setText("")
        BellToast.show(ResUtils.getText(R.string.comment_success))
        if (dynamics != null) {
            // Reloads from the first page so the new comment shows up. The header count is raised
            // locally by one instead of being refetched.
            firstPage = true
            page = 0
            requestComments(dynamics!!.dynamicId, 111)
            dynamics!!.commentNum = dynamics!!.commentNum + 1
            if (headView != null) {
                headView!!.setCommentNum(dynamics!!.commentNum)
            }
        }
    }

    /** 动态信息加载成功  */
    private fun onDynamicsLoaded(detail: HomeDynamics) {
        dynamics = detail
        bindHeadView()
    }

    /** 评论加载完成  */
    private fun onCommentsLoaded(list: List<Comment>) {
        finishRefresh()
        // A non-empty result advances page, and fewer than 20 items marks the end. For example, 20
        // items move page to 1, then 7 items move it to 2 and set no-more-data.
        if (list.isNotEmpty()) {
            if(list.size < 20){
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            page += 1
            mBinding.rvComment.visibility = View.VISIBLE
            // The first result after a reset clears the old comments before appending, so a
            // refresh does not duplicate rows.
            if (firstPage) {
                firstPage = false
                comments.clear()
            }
            comments.addAll(list)
            // Once the adapter exists, this hands the same comments list back through setNewData.
            setupList()
        }else{
            // An empty first page only clears the flag. An empty later page means paging has
            // passed the end.
            if(firstPage){
                firstPage = false
            }else{
                mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            mBinding.rvComment.visibility = View.VISIBLE
        }
    }

    private fun setupList() {
        // The first call builds the adapter, the header view, the 5 dp spacing and the click
        // handlers. Later calls only refresh the data.
        if (adapter == null) {
            adapter = MomentDetailAdapter(comments)
            headView = MomentDetailHeadView(this)
            adapter!!.addHeaderView(headView)

            val layoutManager = WrapContentLLManager(this, RecyclerView.VERTICAL, false)
            mBinding.rvComment.addItemDecoration(SpacesItemDecoration(0, DensityUtil.dp2px(BaseApp.gContext, 5f)))
            mBinding.rvComment.layoutManager = layoutManager
            mBinding.rvComment.adapter = adapter
            adapter?.setOnItemClickListener { adapter, view, position -> onCommentItemClick(adapter, view, position) }
            adapter?.setOnItemLongClickListener { adapter, view, position ->
                onCommentItemLongClick(
                    adapter,
                    view,
                    position
                )
            }
        } else {
            // Reuses the existing adapter and header, so the header's bound moment is kept.
            adapter!!.setNewData(comments)
        }
    }

    private fun onCommentDeleted(commentId: String?) {
        if (selectedComment != null && adapter != null && !ListUtils.isEmpty(adapter!!.data)) {
            // Matching is done on selectedComment's commentId, which was saved when the long press
            // happened.
            val comments = adapter!!.data
            for (comment in comments) {
                if (comment.commentId == selectedComment!!.commentId) {
                    // Breaks right after removing, so the loop never continues over the changed
                    // list, which would throw ConcurrentModificationException.
                    comments.remove(comment)
                    adapter!!.notifyDataSetChanged()
                    break
                }
            }
        }
        // Cleared whether or not a match was found, so a later deletion result cannot act on an
        // old selection.
        selectedComment = null
    }
}
