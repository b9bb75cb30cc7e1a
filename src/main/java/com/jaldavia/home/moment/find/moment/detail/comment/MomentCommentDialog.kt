/*
 * Shows one moment comment as a header above its paged replies, and lets the user reply, mention
 * friends, like, delete, report and translate. The comment id from the arguments drives
 * loadComments, which asks MomentVM for a page of 20. Each commentByIdInfo response goes through
 * handleCommentInfo, which binds the first returned comment to the header view and fills
 * commentReplies before setupAdapter refreshes the list. replyTo fills replyCommentId and
 * replyUserId, and resetReplyTarget clears them; the send button reads them to pick what the reply
 * answers. isHeadCommentTarget tells the report and delete callbacks whether the header or a list
 * reply was acted on.
 */
package com.jaldavia.home.moment.find.moment.detail.comment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.base.core.BaseApp
import com.base.core.base.LiveDataBus
import com.base.core.common.CommonEvent
import com.base.core.friend.FriendEvent
import com.base.core.listener.OnSingleClickListener
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.home.HomeAction
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeDialogFragmentMomentCommentBinding
import com.jaldavia.home.moment.MomentVM
import com.jaldavia.home.moment.find.moment.MomentMentionHelper
import com.jaldavia.home.moment.find.moment.detail.MomentReplyAdapter
import com.jaldavia.home.moment.find.moment.mention.MomentMentionFriendDialog
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.common.dialog.DialogManager
import com.jaldavia.mobile.report.MomentReportHelper
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.translate.TranslateHelper
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration
import com.jaldavia.mobile.utils.KeyboardHelper
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.bean.Comment
import com.jaldavia.service.api.home.bean.CommentTranslationTarget
import com.jaldavia.service.api.home.bean.CommonReply
import com.jaldavia.service.api.home.bean.HomeCommentInfo
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.bean.UserBaseInfo
import com.jaldavia.ui.mvvm.MVVMBaseFragment
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.DensityUtil
import com.dalvenix.core.util.ImeUtil
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.erban.libcommon.widget.ButtonItem
import com.pelridor.xchat_framework.util.ListUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MomentCommentDialog : MVVMBaseFragment<MomentVM>() {

    /**
     * Inflated in getContentView, so every view access depends on that having run first.
     */
    private lateinit var binding : HomeDialogFragmentMomentCommentBinding
    /**
     * Built in onViewCreated, which also sets its report, black and unblack callbacks.
     */
    private lateinit var momentReportHelper: MomentReportHelper

    /**
     * Read from the "momentUserId" argument. It is compared with the current user's uid to allow
     * header delete or report, and with blacked accounts to close the view.
     */
    private var momentUserId = 0L
    /**
     * Set to true when a header click or long press starts a delete or report. The report callback
     * and the removeCommentResult observer read it to decide whether to hide the whole view or
     * only update the list.
     */
    private var isHeadCommentTarget = false
    /**
     * The first entry of vos from the latest response. It is mutated in place for likes, report
     * status and translation state, then rebound to headView.
     */
    private var headComment: Comment? = null
    /**
     * Created once in setupAdapter and added as the adapter's header view, so it scrolls with the
     * replies.
     */
    private var headView: MomentCommentHeadView? = null
    /**
     * The reply chosen by the last list long press. After a successful delete it is removed from
     * the adapter data and then cleared.
     */
    private var replyingComment: CommonReply? = null
    private var replyAdapter: MomentReplyAdapter? = null
    private var commentInfo: HomeCommentInfo? = null


    private var commentId = 0L          //评论的id
    private var dynamicId = 0L          //动态id
    private var dynamicUid = 0L
    /**
     * Paging cursor copied from each response and sent with pageNum on load more. loadComments
     * resets it to 0.
     */
    private var maxId = 0

    private var replyCommentId = 0L     //要回复的资源id
    private var replyUserId = 0L        //要回复给的人id
    private var mentionHelper: MomentMentionHelper? = null
    /**
     * While true, the next non-empty response replaces commentReplies instead of appending to it.
     * handleCommentInfo flips it to false after the first page.
     */
    private var isFirstPage = true   //是否第一页
    /**
     * Incremented only when a page returns 20 or more replies, so a short page leaves it
     * unchanged.
     */
    private var pageNum = 1          //页码数
    /**
     * Shared list handed to MomentReplyAdapter. handleCommentInfo clears or extends it before
     * refreshing the adapter.
     */
    private var commentReplies = ArrayList<CommonReply>()   //回复列表数据

    /**
     * Header comment text from the "content" argument. It is passed to the report sheet when the
     * header is reported.
     */
    private var content = ""//内容

    private val keyboardHelper = KeyboardHelper()

    /**
     * Lazy because viewLifecycleOwner only exists once the view has been created. It is first
     * touched in setListener and setupAdapter.
     */
    private val translateHelper by lazy { TranslateHelper(viewLifecycleOwner.lifecycle, 3) }
    /**
     * The hidden callback receives no height, so the last shown height is kept to undo the scroll.
     * Example: an 800px keyboard scrolls relativeLayout by 800 on show and by -800 on hide.
     */
    private val keyboardListener = object : KeyboardHelper.OnKeyboardListener {
        private var lastKeyboardHeight = 0

        override fun onKeyboardShown(keyboardHeight: Int) {
            lastKeyboardHeight = keyboardHeight
            binding.relativeLayout.scrollBy(0, lastKeyboardHeight)
        }

        override fun onKeyboardHidden() {
            binding.relativeLayout.scrollBy(0, -lastKeyboardHeight)
        }
    }

    /**
     * Resets the paging state so the next response replaces the list rather than appending to it.
     * Used for the first load and for pull-to-refresh.
     */
    private fun loadComments(commentId: Long) {
        isFirstPage = true
        pageNum = 1
        maxId = 0
        mViewModel.queryCommentByCommentId(commentId, maxId, pageNum, 20)
    }

    override fun getContentView(): View {
        binding = HomeDialogFragmentMomentCommentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun findView() { }

    /**
     * Builds the adapter and header view before any data arrives, so the list starts empty.
     */
    override fun setView() {
        setupAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers with CoreUtils so the @Subscribe handlers below receive events. onDestroy
        // unregisters.
        CoreUtils.register(this)
        arguments?.let {
            commentId=it.getLong("commentId",0L)
            dynamicId = it.getLong("dynamicid",0L)
            content=it.getString("content","")
            dynamicUid = it.getLong("uid", 0L)
            loadComments(commentId)
            momentUserId = it.getLong("momentUserId", 0L)
        }
        momentReportHelper = MomentReportHelper(requireActivity())
        // Attaches the keyboard watcher to the activity so keyboardListener can shift the layout.
        keyboardHelper.attachTo(requireActivity())
        keyboardHelper.setOnKeyboardListener(keyboardListener)
        // Runs after a successful report and asks other screens to refresh via REFRESH_COMMENT. A
        // reported header that has replies stays visible but gets status 0, which the header click
        // handlers treat as no longer actionable. A header without replies closes the view, and a
        // reported list reply triggers a list refresh.
        momentReportHelper.reportCallback = {
            LiveDataBus.with("REFRESH_COMMENT").postValue(true)

            // 如果是举报头部评论成功后，头部评论自己没有更新
            if (isHeadCommentTarget) {
                val comment = headComment
                if (comment != null && !ListUtils.isEmpty(comment.commonReplyList)) {
                    // 有回复内容的评论设置成不可点击
                    comment.status = 0
                    headView?.bindComment(comment)
                } else {
                    postHideView()
                }
            } else {
                binding.refreshLayout.autoRefresh()
            }
            isHeadCommentTarget = false
        }

        // Passes the id, nick and uid from the report helper straight into replyTo, swapping the
        // argument order to match replyTo's signature.
        momentReportHelper.blackCallback = { id, uid, nick ->
            replyTo(id, nick, uid)
        }
        // Converts the given id to Long, asks for confirmation in a BaseDialog, and only on OK
        // deletes the comment with that id.
        momentReportHelper.unblackCallback = {
            val id = it.toLong()
            BaseDialog(requireContext(), ResUtils.getText(R.string.r),
                object : BaseDialog.OnDialogClickListener {
                    override fun onCancel() {}
                    override fun onOk() {
                        mViewModel.removeDynamicComment(id)
                    }
                }).show()
        }
    }

    override fun setListener() {
        // Sends only non-empty trimmed text. A positive replyCommentId (set by replyTo) sends the
        // reply to that comment; otherwise it goes to the header comment. The 111 apiCode is the
        // same one onLoading checks to show the progress indicator.
        binding.button.setOnClickListener { _->
            if(!TextUtils.isEmpty(inputText())){
                if(replyCommentId>0){
                    //回复评论
                    mViewModel.replyComment(replyCommentId,inputText(),111,replyUserId,buildMentionJson())
                }else{
                    mViewModel.replyComment(commentId,inputText(), 111,replyUserId,buildMentionJson())
                }
            }
        }

        binding.editText.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Uses the trimmed text, so whitespace-only input keeps the send button disabled and
            // on the V background.
            override fun afterTextChanged(s: Editable?) {
                val input=inputText()
                if(TextUtils.isEmpty(input)){
                    binding.button.setEnabled(false);
                    binding.button.setBackgroundResource(R.drawable.V)
                }else{
                    binding.button.setEnabled(true);
                    binding.button.setBackgroundResource(R.drawable.W)
                }
            }

        })

        // Pull-to-refresh restarts at page 1 through loadComments.
        binding.refreshLayout.setOnRefreshListener { refreshLayout ->
            //下拉刷新
            loadComments(commentId)
        }
        // Clearing isFirstPage makes handleCommentInfo append the response. maxId and pageNum are
        // the values left by the previous response.
        binding.refreshLayout.setOnLoadMoreListener { _ ->
            //加载更多
            isFirstPage = false
            mViewModel.queryCommentByCommentId(commentId, maxId, pageNum, 20)
        }
        // Header tap: a status 0 comment only shows a toast. Otherwise
        // isMineOrAuthor(momentUserId) is true only when the current user is momentUserId, and in
        // that case a header delete is offered.
        headView?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                val comment = headComment
                if (comment != null) {
                    if (comment.status == 0) {
                        BellToast.showToast(ResUtils.getText(R.string.q))
                    } else if (isMineOrAuthor(momentUserId)) {
                        isHeadCommentTarget = true
                        showDeleteConfirm(commentId)
                    }
                }
            }
        })
        // Long press on the header opens the report sheet only when the current user is not
        // momentUserId. It returns true in every case so no click follows.
        headView?.setOnLongClickListener { _ ->
            if (momentUserId != SC.get(IUserService::class.java).profile.userAccount.uid) {
                val comment = headComment
                if (comment != null) {
                    if (comment.status == 0) {
                        BellToast.showToast(ResUtils.getText(R.string.q))
                    } else {
                        isHeadCommentTarget = true
                        //举报黑名单举报评论
                        momentReportHelper.showReportBlackView(
                            requireActivity(),
                            commentId,                  //评论id
                            dynamicId,             //动态id
                            content,                        //评论的内容
                            2,
                            momentUserId,               //被评论的id
                            dynamicUid,                  //动态的所属用户id
                            comment.userNo,                        //被评论的靓号id
                            comment.avatar,             //被评论的头像
                            comment.nick ?: "",                //被评论的名称
                            mViewModel.isMomentManager(),
                            buildCommentActions(comment, commentId) {
                                // 单击翻译/还原 仅头部
                                val target = headComment ?: return@buildCommentActions
                                // Toggles between the original and the translation only when a
                                // translation already exists, then redraws the header's translate
                                // view.
                                target.msgTranslation?.let {
                                    it.showResult = !(target.msgTranslation?.showResult ?: false)
                                }
                                headView?.mBinding?.translateView?.setContent(target)
                            }
                        )
                    }
                }
            }
            true
        }
        // Backspace on an empty input cancels the reply target and consumes the key. Every other
        // key returns false so the EditText handles it normally.
        binding.editText.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                if (TextUtils.isEmpty(inputText())) {
                    resetReplyTarget()
                    return@setOnKeyListener true
                }
            }
            false
        }
        // Opens the friend picker under the "MOMENT_DETAIL_COMMENT_MENTION" type, the same channel
        // initDataObserver listens on for the result. Already chosen users are passed as JSON;
        // friendJson is left out entirely while mentionHelper is still null.
        binding.image.setOnClickListener {
            ImeUtil.hideSoftInput(requireContext(), binding.editText)
            val mentionFriendDialog = MomentMentionFriendDialog()
            val arguments = Bundle()
            arguments.putString("type", "MOMENT_DETAIL_COMMENT_MENTION")
            mentionHelper?.let {
                if (!ListUtils.isEmpty(it.getMentionUsers())) {
                    arguments.putString("friendJson", JsonParserUtil.toJson(it.getMentionUsers()))
                }else{
                    arguments.putString("friendJson", "")
                }
            }
            mentionFriendDialog.arguments = arguments
            mentionFriendDialog.show(childFragmentManager, "MomentMentionFriendDialog")
            //@按钮点击上报
            SC.get(IAppSvr::class.java).logCtrl.logEventMap(
                "100002",
                mutableMapOf<String, Any>(
                    "action" to 118,
                    "mention_entrance" to 1
                )
            )
        }
        // Tapping this frame closes the view through the MOMENT_HIDE_VIEW channel.
        binding.secondFrame.setOnClickListener {
            postHideView()
        }

        // 评论翻译相关
        translateHelper.translationCallback = setTranslationCallback@{ translation, id ->
            if (id == commentId.toString()) {
                // 头部评论的结果回调
                val target = headComment ?: return@setTranslationCallback
                if (translation != null) {
                    target.msgTranslation = translation
                }
                target.isTranslating = false
                headView?.mBinding?.translateView?.setContent(target)
            } else {
                // 列表的翻译结果回调
                replyAdapter?.applyTranslation(translation, id)
            }
        }
        // The payload is the id of the item whose language changed. For the header, a shown
        // translation is re-requested; otherwise it is dropped so the next request uses the new
        // language. Any other id only marks the header as needing re-translation. The adapter is
        // updated in every case.
        LiveDataBus.with("TRANSLATION_LANGUAGE_SWITCH", String::class.java)
            .observe(viewLifecycleOwner) {
                if (it == commentId.toString()) {
                    // 是头部评论的切换
                    val target = headComment
                    val translation = target?.msgTranslation
                    if (translation != null && translation.showResult) {
                        // 语言切换后，重新翻译当前显示的译文
                        headView?.mBinding?.translateView?.onTranslateClick?.invoke(target?.content ?: "")
                    } else if (target != null) {
                        target.msgTranslation = null
                        headView?.mBinding?.translateView?.setContent(target)
                    }
                } else {
                    // 标记当前某个消息需要重新翻译
                    headComment?.msgTranslation?.needReTranslate = true
                    headView?.mBinding?.translateView?.markNeedReTranslate()
                }
                // 动态切换语言时，需要重新翻译列表
                replyAdapter?.updateTranslationState(it)
            }
    }

    override fun initDataObserver() {
        super.initDataObserver()

        // Reply sent: clears the input, the reply target and the mention chips, announces the
        // change and refreshes the list from page 1.
        mViewModel.commentData.observe(this) { _ ->
            // 回复消息成功
            binding.editText.setText("")
            resetReplyTarget()
            BellToast.showToast(ResUtils.getText(R.string.z))
            mentionHelper?.showMentions(ArrayList(), binding.secondRecyclerView)
            CoreUtils.send( HomeAction.OnMomentCommentChangeSuccess() )
            binding.refreshLayout.autoRefresh()
        }
        //根据评论id查询下面的回复列表
        mViewModel.commentByIdInfo.observe(this) { it ->
            //结束刷新加载操作
            stopRefreshing()
            handleCommentInfo(it!!)
        }
        // The reply is removed only if a reply with the same commentId is in the adapter;
        // remove(item) itself matches by equality. The toast, the reset and the REFRESH_COMMENT
        // broadcast happen on every success, and a header delete also closes the view.
        mViewModel.removeCommentResult.observe(this){ _ ->
            val item = replyingComment
            if (item != null && replyAdapter != null && !ListUtils.isEmpty(replyAdapter!!.data)
                && replyAdapter!!.data.any { it.commentId == item.commentId }) {
                replyAdapter!!.data.remove(item)
                CoreUtils.send( HomeAction.OnMomentCommentChangeSuccess() )
                replyAdapter!!.notifyDataSetChanged()
            }
            BellToast.showToast(ResUtils.getString(R.string.z))
            replyingComment = null
            LiveDataBus.with("REFRESH_COMMENT").postValue(true)
            // 如果是删除头部评论，清空成功后，头部评论自己没有更新
            if (isHeadCommentTarget) {
                postHideView()
            }
        }

        // An empty payload yields an empty list, which clears the shown mentions. The helper is
        // created on first use.
        LiveDataBus.with("MOMENT_DETAIL_COMMENT_MENTION", String::class.java).observe(this) {
            var mentionList: MutableList<UserBaseInfo> = ArrayList()
            if (!TextUtils.isEmpty(it)) {
                mentionList = JsonParserUtil.parseList(it, UserBaseInfo::class.java)
            }
            if (mentionHelper == null) {
                mentionHelper = MomentMentionHelper()
            }
            mentionHelper?.showMentions(mentionList, binding.secondRecyclerView)
        }
    }

    /**
     * Posting 0 on MOMENT_HIDE_VIEW asks whatever hosts this view to hide it.
     */
    private fun postHideView() {
        LiveDataBus.with("MOMENT_HIDE_VIEW").postValue(0)
    }

    /**
     * Only additions to the blacklist matter. Blacking momentUserId closes the view; blacking
     * anyone else refreshes the reply list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddBlackSuccess(success: FriendEvent.OnDoBlackSuccess) {
        if (success.isAdd) {
            if (success.account == momentUserId.toString()) {
                LiveDataBus.with("MOMENT_HIDE_VIEW").postValue(0)
            } else {
                binding.refreshLayout.autoRefresh()
            }
        }
    }

    /**
     * Flips hasPraise and takes the count from the event. The header is checked first, then the
     * first reply with a matching commentId. An empty or missing adapter ends the search.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeCommentSuccess(success: HomeEvent.OnLikeCommentSuccess) {
        val comment = headComment
        if (comment != null && comment.commentId == success.commentId) {
            comment.hasPraise = !comment.hasPraise
            comment.praiseNum = success.likeCount
            headView?.bindPraise(comment)
            return
        }
        val adapter = replyAdapter
        if (adapter == null || ListUtils.isEmpty(adapter.getData())) {
            return
        }
        val item = adapter.getData().firstOrNull { it.commentId == success.commentId } ?: return
        item.hasPraise = !item.hasPraise
        item.praiseNum = success.likeCount
        adapter.notifyDataSetChanged()
    }

    /**
     * Shows the global progress indicator only for apiCode 111, the reply request.
     */
    override fun onLoading(apiCode: Int) {
        super.onLoading(apiCode)
        //等待中显示loading
        if (apiCode == 111) {
            CoreUtils.send(CommonEvent.OnShowProcess())
        }
    }

    /**
     * Codes 301071 and 301072 show the message in a single-button dialog after hiding the
     * keyboard; any other code shows a toast. Spinners stop in both cases.
     */
    override fun onTip(apiCode: Int, msg: String, code: Int) {
        super.onError(apiCode, msg, code)
        when (code) {
            301071, 301072 -> {
                // 这两类错误用弹窗展示完整提示
                ImeUtil.hideSoftInput(requireActivity(), binding.editText)
                val baseDialog = BaseDialog(requireContext(),msg)
                baseDialog.setSingleButton(true)
                baseDialog.setMessageGravity(Gravity.START)
                baseDialog.show()
            }
            else -> {
                BellToast.showToast(msg)
            }
        }
        stopRefreshing()
    }

    /**
     * Clears the mention state, hides the keyboard and unregisters from CoreUtils.
     */
    override fun onDestroy() {
        super.onDestroy()
        mentionHelper?.reset()
        ImeUtil.hideSoftInput(requireContext(), binding.editText)
        CoreUtils.unregister(this)
    }

    override fun onEmpty(apiCode: Int) {
        super.onEmpty(apiCode)
        //结束刷新加载操作
        stopRefreshing()
    }

    override fun onDismissLoading() {
        super.onDismissLoading()
        CoreUtils.send(CommonEvent.OnDismissProcess())
    }


    /**
     * Hides the reply-to banner and restores the default hint. Zeroing both ids makes the next
     * send go to the header comment.
     */
    private fun resetReplyTarget() {
        binding.firstLinearLayout.visibility = View.GONE
        binding.secondText.text = ""
        binding.editText.hint = ResUtils.getText(R.string.O)
        replyCommentId = 0L
        replyUserId = 0L
    }

    /**
     * The first call builds the adapter, header view, layout manager, decoration and listeners
     * once. Later calls only push commentReplies back into the adapter.
     */
    private fun setupAdapter() {
        if (replyAdapter == null) {
            replyAdapter = MomentReplyAdapter(commentReplies, R.layout.d1)

            if (headView == null) {
                headView = MomentCommentHeadView(requireContext())
                // Marks the header as translating and uses its commentId as the request id, which
                // translationCallback matches to route the result to the header.
                headView?.mBinding?.translateView?.onTranslateClick = {
                    headComment?.let {
                        it.isTranslating = true
                        translateHelper.translateText(it.content, it.commentId.toString())
                    }
                }
                // A shown original that is flagged for re-translation triggers a new request.
                // Otherwise the view just toggles between the original and the stored translation.
                headView?.mBinding?.translateView?.onTranslateStateChange = {
                    // 头部评论的翻译/还原，以及语言设置的翻译/还原
                    headComment?.let { c ->
                        c.msgTranslation?.let { translation ->
                            if (!translation.showResult && translation.needReTranslate) {
                                // 标记为需要重新翻译且当前显示原文，则直接重新翻译
                                headView?.mBinding?.translateView?.onTranslateClick?.invoke(c.content ?: "")
                            } else {
                                translation.showResult = !translation.showResult
                                headView?.mBinding?.translateView?.setContent(c)
                            }
                        }
                    }
                }
            }
            replyAdapter?.addHeaderView(headView)
            val layoutManager = WrapContentLLManager(context, RecyclerView.VERTICAL, false)
            binding.firstRecyclerView.addItemDecoration(
                SpacesItemDecoration(0, DensityUtil.dp2px(BaseApp.gContext, 5f))
            )
            binding.firstRecyclerView.layoutManager = layoutManager
            binding.firstRecyclerView.adapter = replyAdapter
            //item点击list条目
            replyAdapter?.setOnItemClickListener { adapter, view, position ->
                    val info = adapter.getData()[position] as CommonReply
                    replyTo(info.commentId, info.nick, info.uid)
            }

            // Checks the bounds before reading the item. The current user's own replies, or any
            // reply when the current user is momentUserId, get a delete confirm; others get the
            // report sheet. Returning true stops a click from following.
            replyAdapter?.setOnItemLongClickListener { adapter, view, position ->
                if (adapter.data.size > position) {
                    val info = adapter.data[position] as CommonReply
                    replyingComment = info
                    isHeadCommentTarget = false
                    if (isMineOrAuthor(info.uid)) {
                        isHeadCommentTarget = false
                        showDeleteConfirm(info.commentId)
                    } else {
                        //举报
                        momentReportHelper.showReportBlackView(
                            requireActivity(),
                            info.commentId,           //评论id
                            dynamicId,                //动态id
                            info.content,          //评论的内容
                            2,
                            info.uid,              //被评论的id
                            dynamicUid,  //动态的所属用户id
                            info.userNo,     //被评论的靓号id
                            info.avatar,  //被评论的头像
                            info.nick,         //被评论的名称
                            mViewModel.isMomentManager(),
                            buildCommentActions(info, info.commentId) {
                                // 单击翻译/还原 仅列表
                                if (info.msgTranslation == null) {
                                    // With no translation yet, this starts one through the
                                    // adapter's translate listener; otherwise it toggles the
                                    // stored translation and reapplies it.
                                    replyAdapter?.translateListener?.invoke(info)
                                } else {
                                    info.msgTranslation?.let {
                                        it.showResult = !(info.msgTranslation?.showResult ?: false)
                                    }
                                    replyAdapter?.applyTranslation(info.msgTranslation, info.commentId.toString())
                                }
                            }
                        )
                    }
                }
                //会拦截点击事件
                true
            }

            // List items are translated under their own commentId string, which
            // translationCallback sends to the adapter.
            replyAdapter?.setOnTranslateListener {
                it.isTranslating = true
                translateHelper.translateText(it.content, it.commentId.toString())
            }

        } else {
            //刷新数据
            replyAdapter?.setNewData(commentReplies)
        }
    }

    /**
     * Applies the target after a 200 ms delay on mHandler. It then focuses the input, shows the
     * keyboard and shows the nick in the banner.
     */
    private fun replyTo(commentId: Long, nick: String, uid: Long) {
        mHandler.postDelayed(
            {
                replyUserId = uid
                replyCommentId = commentId
                // 唤醒输入框 自动弹出键盘
                binding.editText.requestFocus()
                ImeUtil.showSoftInput(requireContext(), binding.editText)

                binding.firstLinearLayout.visibility = View.VISIBLE
                binding.secondText.text = nick
                binding.editText.hint = ""
            }, 200L
        )
    }

    /**
     * An unavailable current user becomes -1. Example: with current uid 5 and momentUserId 5, this
     * returns true whatever the comment user is.
     */
    private fun isMineOrAuthor(commentUserId: Long): Boolean {
        val userId = SC.get(IUserService::class.java)?.profile?.userAccount?.uid ?: -1L
        return userId == momentUserId || commentUserId == userId
    }

    /**
     * Deletes only after the user confirms. The removeCommentResult observer then updates the list
     * or closes the view.
     */
    private fun showDeleteConfirm(commentId: Long) {
        DialogManager(context).showConfirmDialog(
            ResUtils.getString(R.string.A1),
            object : DialogManager.OnDialogClickListener {
                override fun onCancel() {}
                override fun onOk() {
                    mViewModel.removeDynamicComment(commentId)
                }
            }
        )
    }

    /**
     * Returns a JSON array of the mentioned users' uids, or an empty string when there are none.
     */
    private fun buildMentionJson(): String {
        val users = mentionHelper?.getMentionUsers()
        return if (mentionHelper != null && !ListUtils.isEmpty(users)) {
            val ids = ArrayList<Long>()
            users!!.forEach { ids.add(it.uid) }
            JsonParserUtil.toJson(ids)
        } else ""
    }

    /**
     * Trimmed so leading or trailing spaces neither count as content nor get sent.
     */
    private fun inputText(): String = binding.editText.text.toString().trim()

    /**
     * Returns two actions: a translate or restore item whose label depends on whether the
     * translation is shown, and a language list page opened with targetId as "id". A null comment
     * yields an empty list.
     */
    private fun buildCommentActions(comment: CommentTranslationTarget?, targetId: Long, translateOnClick: () -> Unit) : List<ButtonItem> {
        if (comment == null) return mutableListOf()
        val actions = mutableListOf<ButtonItem>()
        val translationLabel = if (comment.msgTranslation?.showResult == true)
            ResUtils.getText(R.string.q1) else ResUtils.getText(R.string.b1)
        actions.add(
            ButtonItem(translationLabel, ButtonItem.OnClickListener { translateOnClick() })
        )
        actions.add(
            ButtonItem(ResUtils.getText(com.jaldavia.app.R.string.O3), ButtonItem.OnClickListener {
                RouterManager.instance.openPage("/COMMON/translate_language_list") {
                    it.put("id", targetId.toString())
                }
            })
        )
        return actions
    }

    /**
     * Ends both refresh and load-more so whichever spinner is active stops.
     */
    private fun stopRefreshing() {
        binding.refreshLayout.finishLoadMore()
        binding.refreshLayout.finishRefresh()
    }

    /**
     * Example: 12 shows as "(12)".
     */
    private fun setReplyCount(count: Int) {
        binding.firstText.text = "($count)"
    }

    /**
     * Only the first vos entry is used, and maxId is stored even when vos is empty. Example: the
     * first page brings 20 replies, so the list is cleared, pageNum goes from 1 to 2 and 20 are
     * added. A later page of 7 marks no more data, appends them and leaves pageNum at 2. An empty
     * first page clears the list.
     */
    private fun handleCommentInfo(info: HomeCommentInfo) {
        maxId = info.maxId
        commentInfo = info
        info.vos?.let { list ->
            if (list.isNotEmpty()) {
                val target = list[0]
                headComment = target
                headView?.bindComment(target)
                headView?.bindPraise(target)
                setReplyCount(target.replyNum)
                if (!ListUtils.isEmpty(target.commonReplyList)) {
                    if (isFirstPage) {
                        isFirstPage = false
                        commentReplies.clear()
                    }
                    if (target.commonReplyList!!.size >= 20) {
                        pageNum++
                    } else {
                        //加载完成
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                    commentReplies.addAll(target.commonReplyList!!)
                    setupAdapter()
                } else if (isFirstPage) {
                    isFirstPage = false
                    commentReplies.clear()
                    replyAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    companion object
}
