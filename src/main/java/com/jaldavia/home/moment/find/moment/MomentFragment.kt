/*
 * Shows a pull-to-refresh, paged list of dynamics for one display source, optionally limited to
 * one topic, and for source 3 also a horizontal strip of liked topics. setView shows a skeleton
 * over two placeholder rows. onLazyInitView reads the "type" and "topic" arguments and sends the
 * first requests to the presenter. The presenter answers through the IMomentView callbacks, and
 * each callback applies a result only when its displaySource matches this fragment's. pageNum,
 * nextTip and isRefreshing together decide whether a result replaces dynamicsList or is appended
 * to it, and setupAdapter pushes the list into MomentAdapter. Item clicks open MomentMoreDialog,
 * whose choice comes back through onMoreItemClick; translations go out through translateHelper and
 * come back, keyed by dynamic id, through the callback set in setListener.
 */
package com.jaldavia.home.moment.find.moment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.core.base.LiveDataBus
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeFragmentMomentBaseBinding
import com.jaldavia.home.home.HomeSourceEvent
import com.jaldavia.home.moment.find.moment.edit.TopicEditAdapter
import com.jaldavia.home.moment.find.moment.more.MomentMoreDialog
import com.jaldavia.home.moment.find.topic.detail.TopicDetailActivity
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.report.MomentReportHelper
import com.jaldavia.mobile.translate.TranslateHelper
import com.jaldavia.mobile.ui.widget.itemdecotion.RoundedBackgroundDecoration
import com.jaldavia.mobile.ui.widget.itemdecotion.dpToPx
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.home.bean.HomeDynamics
import com.jaldavia.service.api.home.bean.HomeMomentInfo
import com.jaldavia.service.api.home.bean.HomeTopicInfo
import com.jaldavia.service.api.home.bean.HomeTopicSquareInfo
import com.jaldavia.ui.mvp.MVPBaseFragment
import com.lib.skeleton.Skeleton
import com.lib.skeleton.SkeletonScreen
import com.dalvenix.core.log.L
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.util.ListUtils
import com.pelridor.xchat_framework.util.util.JavaUtil

/**
 * 动态列表Fragment
 */
class MomentFragment :MVPBaseFragment<IMomentView, MomentPresenter>(),IMomentView,
    MomentMoreDialog.OnMoreItemClickListener {

    /**
     * Built by setupAdapter from dynamicsList and null until then, which is why most event
     * callbacks check it before touching its data.
     */
    private var adapter: MomentAdapter? = null
    /**
     * Read from the "type" argument; every presenter callback compares against it, and specific
     * values switch features: 1 prepends newly posted dynamics, 1 and 2 answer onRefresh, 3 loads
     * the topic strip.
     */
    private var displaySource = 0
    /**
     * Read from the "topic" argument; a value above 0 turns on compact mode, adds the topic
     * footer, picks the topic-specific empty text and adds moment_topic_id to the load-more log.
     */
    private var topicId = 0
    /**
     * Cursor for the topic list, taken from each onTopicSquareLoaded result and reset to 0 by
     * resetAndRefresh.
     */
    private var maxId = 0
    private var topicAdapter: TopicEditAdapter? = null
    private var binding: HomeFragmentMomentBaseBinding? = null
    private var skeletonScreen: SkeletonScreen? = null // 骨架屏
    /**
     * Created in onLazyInitView, so onMoreItemClick throws if it runs before that.
     */
    private lateinit var reportHelper: MomentReportHelper

    // 分页相关
    private var pageNum = 1
    /**
     * True means the next dynamics result replaces the list; it starts true so the first load
     * counts as a refresh, and finishLoading or an empty refresh result clears it.
     */
    private var isRefreshing = true
    /**
     * Accumulates every loaded page; it is cleared only when a refreshing result with items
     * arrives, which also drops the two placeholders added in setView.
     */
    private val dynamicsList = ArrayList<HomeDynamics>()
    /**
     * Server cursor sent with each request; it is only overwritten by a non-empty tip, so an empty
     * tip keeps the previous one, and refreshData resets it to "".
     */
    private var nextTip = ""
    private var topicPageNum = 1
    /**
     * Chooses setNewData over addData for the topic strip; set false after every source-3 result
     * and true again by resetAndRefresh.
     */
    private var isTopicFirstPage = true
    /**
     * Lazy because viewLifecycleOwner only exists once the view does; setListener makes the first
     * access.
     */
    private val translateHelperLazy = lazy {
        // 创建翻译助手，自动绑定生命周期
        TranslateHelper(viewLifecycleOwner.lifecycle, 3)
    }

    /**
     * Valid only between getContentView and onDestroyView, since the !! throws whenever binding is
     * null.
     */
    private fun getBinding(): HomeFragmentMomentBaseBinding {
        return binding!!
    }

    private val translateHelper: TranslateHelper
        get() = translateHelperLazy.value

    /** 显示列表 */
    private fun showList() {
        getBinding().containerLayout.visibility = View.VISIBLE
        getBinding().contentLayout.visibility = View.GONE
    }

    /** 加载完成 */
    private fun finishLoading() {
        // The flag decides which indicator to stop; ending a refresh also clears it, so later
        // results are appended.
        if (isRefreshing) {
            isRefreshing = false
            getBinding().refreshLayout.finishRefresh()
        } else {
            getBinding().refreshLayout.finishLoadMore()
        }
    }

    /** 隐藏骨架屏 */
    private fun hideSkeleton() {
        skeletonScreen?.hide()
        // Clearing the reference makes later calls, such as the one in onMomentInfoUpdated, do
        // nothing.
        skeletonScreen = null
    }

    /** 显示骨架屏 */
    private fun showSkeleton() {
        // If binding the skeleton fails, the page carries on without one, and the null reference
        // keeps hideSkeleton harmless.
        try {
            skeletonScreen = Skeleton.bind(findViewById(R.id.s9))
                .load(R.layout.m2)
                .duration(1000)
                .color(R.color.D)
                .angle(15)
                .show()
        } catch (e: Exception) {
            e.printStackTrace()
            L.error("MomentFragment", "showSkeletonView error", e)
            skeletonScreen = null
        }
    }

    /** 显示空状态 */
    private fun showEmptyState() {
        // Load more is turned off so an empty page cannot start paging; the adapter gets a fresh
        // empty list, while dynamicsList itself is left as it was.
        getBinding().refreshLayout.setEnableLoadMore(false)
        if (adapter != null) adapter?.setNewData(ArrayList())
        getBinding().containerLayout.visibility = View.GONE
        getBinding().contentLayout.visibility = View.VISIBLE
        // A topic page and a general feed show different empty texts.
        if (topicId > 0) {
            getBinding().emptyText.text = ResUtils.getText(R.string.X)
        } else {
            getBinding().emptyText.text = ResUtils.getText(R.string.H1)
        }
    }

    /** 设置适配器 */
    private fun setupAdapter() {
        getBinding().containerLayout.visibility = View.VISIBLE
        getBinding().contentLayout.visibility = View.GONE
        // Compact mode follows the topic on both the build path and the refresh path below.
        val hasTopic = topicId > 0
        // A view recreated while the fragment is kept has a list with no adapter, so the adapter
        // and its list setup are built again for it.
        if (adapter == null || getBinding().gridView.adapter == null) {
            adapter = MomentAdapter(dynamicsList)
            // Uses the same "type" argument as displaySource and falls back to 0 when there are no
            // arguments.
            adapter!!.setDisplaySource(arguments?.getInt("type") ?:0)
            adapter!!.setCompactMode(hasTopic)
            getBinding().gridView.layoutManager = WrapContentLLManager(context, RecyclerView.VERTICAL, false)
            // With no item animator, the notifyDataSetChanged calls from the follow, like and
            // delete callbacks redraw rows without change animations.
            getBinding().gridView.itemAnimator = null;
            getBinding().gridView.setItemViewCacheSize(10); // 增加缓存大小
            getBinding().gridView.setDrawingCacheEnabled(true);
            getBinding().gridView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            getBinding().gridView.setHasFixedSize(true); // 如果item高度固定
            getBinding().gridView.adapter = adapter
            getBinding().gridView.addItemDecoration(
                RoundedBackgroundDecoration(
                    cornerRadius = 10F.dpToPx(),
                    backgroundColor = ContextCompat.getColor(getBinding().gridView.context, R.color.F),
                    marginStart = 15f.dpToPx(),
                    marginEnd = 15f.dpToPx(),
                    marginBottom = 15f.dpToPx()
                )
            )
            // The dialog gets every field of the tapped item through its arguments, and this
            // fragment is its listener, so the chosen action comes back to onMoreItemClick;
            // contentType travels under the "sourceTag" key.
            adapter?.setOnItemClick { momentId, isFollow, uid, userNo, topicId, area, isShowTransResultState, avatar, nick, momentContent, mediaUrl, mediaType, contentType, mediaUrls ->
                // 打开弹框
                val dialog = MomentMoreDialog()
                dialog.setOnMoreItemClickListener(this)
                val bundle = Bundle()
                bundle.putLong("momentId", momentId)
                bundle.putBoolean("isFollow", isFollow)
                bundle.putLong("uid", uid)
                bundle.putLong("userNo", userNo)
                bundle.putInt("topicId", topicId)
                bundle.putString("area", area)
                bundle.putBoolean("isShowTransResultState", isShowTransResultState )
                bundle.putString("avatar", avatar)
                bundle.putString("nick", nick)
                bundle.putString("momentContent", momentContent)
                bundle.putString("mediaUrl", mediaUrl)
                bundle.putInt("sourceTag", contentType)
                bundle.putInt("mediaType", mediaType)
                bundle.putStringArrayList("mediaUrls", mediaUrls)
                dialog.arguments = bundle
                dialog.show(childFragmentManager, "MomentMoreDialog")
            }
            // The item is marked as translating before the request, and its dynamicId as a string
            // is the request id that updateTranslation later uses to match the result.
            adapter?.setOnTranslateRequest {
                it.isTranslating = true
                this@MomentFragment.translateHelper.translateText(it.content, it.dynamicId.toString())
            }
            // Exposure is reported each time scrolling stops, and any exception from it is dropped
            // so scrolling is never interrupted.
            getBinding().gridView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        try {
                            reportExposure()
                        } catch (e: Exception) {
                        }
                    }
                }
            })
        } else {
            // A kept adapter is handed dynamicsList again after each page is cleared, appended to
            // or prepended to.
            adapter!!.setCompactMode(hasTopic)
            adapter!!.setNewData(dynamicsList)
        }
    }

    /** 上报曝光数据 */
    private fun reportExposure() {
        // The cast assumes the layout manager is a LinearLayoutManager.
        val layoutManager = getBinding().gridView.layoutManager
        if (layoutManager != null) {
            val linearLayoutManager = layoutManager as LinearLayoutManager
            val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
            val localAdapter = adapter
            // The last visible index must fall inside the data; for example, with 10 items a last
            // position of 9 passes, while a position of 10, such as a footer row, skips the
            // report.
            if (localAdapter != null && ((localAdapter.data.size > lastVisibleItemPosition))
            ) {
                // Copying first makes the sublist a view over the copy, not over the adapter's own
                // data.
                val listdata = ArrayList<HomeDynamics>()
                listdata.addAll(localAdapter.data)
                // subList's end index is exclusive, so one is added to include the item at
                // lastVisibleItemPosition. findFirstVisibleItemPosition returns
                // RecyclerView.NO_POSITION (-1) when nothing is laid out, which makes subList
                // throw; both callers wrap this call in try/catch.
                val sublist = listdata.subList(firstVisibleItemPosition, lastVisibleItemPosition + 1)
                // For example, if the first and last visible positions are 2 and 4, items 2, 3 and
                // 4 are logged with this display source.
                HomeSourceEvent.addLogMap(sublist, displaySource)
            }
        }
    }

    override fun findView() {

    }

    override fun getContentView(): View? {
        binding = HomeFragmentMomentBaseBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun createPresenter(): MomentPresenter {
        return MomentPresenter()
    }

    /**
     * Only the page whose index equals displaySource refreshes, and it also logs event "100003"
     * with action "4".
     */
    override fun onPageLoad(page: Int) {
        if (displaySource == page) {
            refreshData()
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100003",
                JsonParserUtil.toJson(BaseLogAction("4"))
            )
        }
    }

    override fun onRefresh() {
        // Only sources 1 and 2 answer this refresh.
        if(displaySource == 1 || displaySource == 2){
            refreshData()
        }
    }

    override fun onPageRefresh(displaySource: Int) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the item click listener releases the lambda that captures this fragment.
        adapter?.setOnItemClick(null)
    }

    override fun onDestroyView() {
        // The adapter and dynamicsList outlive the view, which is why setupAdapter also checks
        // gridView.adapter.
        super.onDestroyView()
        hideSkeleton()
        binding = null
    }

    /**
     * Updates the follow flag on every dynamic by that uid and redraws once; it requires adapter
     * to exist.
     */
    override fun onAttentionChanged(attention: Boolean, uid: Long) {
        val localAdapter = adapter
        var needNotify = false
        for (dynamic in localAdapter!!.data) {
            if (dynamic.uid != uid) {
                continue
            }
            dynamic.setHasFollow(attention)
            needNotify = true
        }
        if (needNotify) {
            localAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Removes every dynamic by the selected account; for example, with three items of which two
     * belong to uid 42, one remains, and when none remain the empty state is shown.
     */
    override fun onAccountSelected(account: String?) {
        val uid = account
        if (!TextUtils.isEmpty(uid)){
            val localAdapter = adapter
            if (localAdapter != null ) {
                if(!ListUtils.isEmpty(localAdapter.data)){
                    var array :ArrayList<HomeDynamics>? = null
                    for (dynamic in localAdapter.data) {
                        if (dynamic.uid != JavaUtil.parseLong(uid)) {
                            continue
                        }
                        if (array == null){
                            array = ArrayList<HomeDynamics>()
                        }
                        array.add(dynamic)
                    }
                    if(!ListUtils.isEmpty(array)){
                        localAdapter.data.removeAll(array!!)
                        localAdapter?.notifyDataSetChanged()
                        if (ListUtils.isEmpty(localAdapter.data)) {
                            showEmptyState()
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes the first dynamic with the given id and reports it to StatHelper.
     */
    override fun onCommentDeleted(id: Long) {
        val localAdapter = adapter
        if (localAdapter != null) {
            var del: HomeDynamics? = null
            for (dynamic in localAdapter.data) {
                if (dynamic.dynamicId != id) {
                    continue
                }
                del = dynamic
                break
            }
            if (del != null) {
                localAdapter.data.remove(del)
                // The topic flag is 1 when the item has a topic id above 0 and 0 otherwise, and a
                // missing topic name is sent as "".
                StatHelper.reportReleaseDynamic(del.getDynamicId(), if ((del.getTopicVo()?.id ?: 0) > 0) 1 else 0, del.getTopicVo()?.name ?: "", 0)
                localAdapter?.notifyDataSetChanged()
                if (ListUtils.isEmpty(localAdapter.data)) {
                    showEmptyState()
                }
            }
        }
    }

    /**
     * The praise flag is toggled locally, while the count is taken from likeNum; the loop stops at
     * the first match.
     */
    override fun onLikeChanged(likeId: Long, likeNum: Int) {
        val localAdapter = adapter
        if (localAdapter != null) {
            if (!ListUtils.isEmpty(localAdapter.data)) {
                for (dynamic in localAdapter.data){
                    if (dynamic.dynamicId == likeId){
                        dynamic.isHasPraise = !dynamic.isHasPraise
                        dynamic.setPraiseNum(likeNum)
                        localAdapter.notifyDataSetChanged()
                        return
                    }
                }
            }
        }
    }

    /**
     * Order here: read the arguments, request topics (source 3 only), add a footer on topic pages,
     * keep load more off until a result enables it, create reportHelper, request the first page,
     * then observe the bus events for the view's lifetime.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        if (arguments != null) {
            displaySource = requireArguments().getInt("type")
            topicId = requireArguments().getInt("topic")
            requestTopicList()
            if (topicId > 0) {
                val view = TopicFootView(requireContext())
                // The footer is only added if the adapter already exists at this point.
                adapter?.addFooterView(view)
            }
        }
        getBinding().refreshLayout.setEnableLoadMore(false)
        reportHelper = MomentReportHelper(viewLifecycleOwner)
        requestDynamics()
        // This event resets the topic cursors but, unlike a pull to refresh, does not request the
        // topic list again.
        LiveDataBus.with("OPTION_OPERATE_REFRESH_DATA").observe(viewLifecycleOwner) {
            resetAndRefresh()
        }
        LiveDataBus.with("TRANSLATION_LANGUAGE_SWITCH", String::class.java).observe(viewLifecycleOwner) {
            adapter?.refreshTranslations(it)
        }
    }

    /**
     * Type 5 opens the report dialog, types 6 and 7 both open the blacklist dialog for targetId,
     * 11 toggles the shown translation, and any other type is ignored.
     */
    override fun onMoreItemClick(
        type: Int,
        targetId: Long,
        uid: Long,
        userNo: Long,
        avatar: String,
        nick: String,
        momentContent: String,
        mediaUrl: String,
        mediaType: Int,
        contentType: Int,
        mediaUrls: ArrayList<String>?
    ) {
        if (type == 5 ){ // 举报
             reportHelper.showMomentReportDialog(requireActivity(), childFragmentManager, targetId, 1, uid, userNo, avatar, nick, momentContent, mediaUrl, mediaType, mediaUrls)
        }else if(type == 6 ){
            reportHelper.showBlackListDialog(requireActivity(), targetId.toString())
        }else if(type == 7 ){ // 屏蔽账号
             reportHelper.showBlackListDialog(requireActivity(), targetId.toString())
        }else if(type == 11 ){ // 译文显示开关
            adapter?.toggleTranslation(targetId)
        }
    }

    /**
     * On an error during a refresh the list gives way to the empty state, while during load more
     * the list stays; either way the indicator stops and the message is shown.
     */
    override fun onMessageShown(msg: String?, displaySource: Int) {
        if (this.displaySource == displaySource) {
            if (isRefreshing) {
                showEmptyState()
            } else {
                showList()
            }
            finishLoading()
            BellToast.showToast(msg)
        }
    }

    /**
     * Success path for a page of dynamics; results for another display source are ignored.
     */
    override fun onMomentInfoUpdated(info: HomeMomentInfo, displaySource: Int) {
        L.info(MVPBaseFragment.TAG, "momentType: ${this.displaySource} , $skeletonScreen")
        if (this.displaySource == displaySource) {
            hideSkeleton()
            // Re-enables load more, which onLazyInitView and showEmptyState turn off.
            getBinding().refreshLayout.setEnableLoadMore(true)
            // The next requestDynamics sends whatever page number the server returned.
            this.pageNum = info.pageNum
            if (!TextUtils.isEmpty(info.nextTip)) {
                this.nextTip = info.nextTip
            }
            if(!ListUtils.isEmpty(info.vos)){
                // 只保留前5个荣誉徽章
                info.vos.forEach {
                    // Keeps at most the first 5 medals; a null list stays null.
                    it.medals = it.medals?.take(5)
                }
                showList()
                getBinding().refreshLayout.finishLoadMore()
                if (isRefreshing) {
                    // Only a refresh clears the list, so load-more pages are appended.
                    dynamicsList.clear()
                }
                dynamicsList.addAll(info.vos)
                setupAdapter()
                // A hasMore of 0 marks the end of paging.
                if (info.hasMore == 0) {
                    getBinding().refreshLayout.finishLoadMoreWithNoMoreData()
                }

                // 数据加载完成后触发一次曝光上报
                if (isRefreshing) {
                    // Only a refresh reports exposure at once, and finishLoading then clears
                    // isRefreshing; load-more pages are reported when scrolling stops.
                    try {
                        reportExposure()
                    } catch (e: Exception) {
                    }
                    // 结束刷新
                    finishLoading()
                }
            }else{
                // An empty refresh shows the empty state, while an empty load-more page only marks
                // that there is no more data.
                if (isRefreshing) {
                    showEmptyState()
                    isRefreshing = false
                    getBinding().refreshLayout.finishRefresh()
                } else {
                    getBinding().refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }
    }

    override fun onDynamicsLoaded(dynamic: HomeDynamics) {
        // A newly posted dynamic goes to the top, and only in source 1.
        if(displaySource == 1){
            dynamicsList.add(0,dynamic)
            setupAdapter()
        }
    }

    /**
     * maxId and topicPageNum are updated before the content checks, even when vos is null.
     */
    override fun onTopicSquareLoaded(topic: HomeTopicSquareInfo) {
        if(displaySource == 3){
            maxId = topic.maxId
            topicPageNum = topic.pageNum
            val vos = topic.vos
            if(vos != null){
                // An empty page hides the strip when no topics are shown yet, whether because
                // there is no adapter or because it holds no data.
                if(ListUtils.isEmpty(vos)){
                    if(topicAdapter != null){
                        if(ListUtils.isEmpty(topicAdapter!!.data)){
                            getBinding().listView.visibility = View.GONE
                        }else {
                            // 显示话题列表
                            getBinding().listView.visibility = View.VISIBLE
                            // 添加滚动监听
                            getBinding().listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                    super.onScrollStateChanged(recyclerView, newState)
                                }
                            })
                            if (topicAdapter == null) {
                                // 初始化适配器
                                topicAdapter = TopicEditAdapter(vos)
                                getBinding().listView.layoutManager = WrapContentLLManager(requireContext(),
                                    RecyclerView.HORIZONTAL)
                                getBinding().listView.adapter = topicAdapter
                                topicAdapter?.setOnItemClickListener { adapter, view, position ->
                                    val info = adapter.data[position] as HomeTopicInfo
                                    TopicDetailActivity.start(requireContext(), info.id)
                                    val logAction = "action" to 110
                                    val topicId = "moment_topic_id" to info.id
                                    SC.get(IAppSvr::class.java).logCtrl.logEventMap(
                                        "100002",mutableMapOf(logAction,topicId))
                                }
                            }else{
                                if(isTopicFirstPage){
                                    topicAdapter?.setNewData(vos)
                                } else {
                                    topicAdapter?.addData(vos)
                                }
                            }
                        }
                    }else getBinding().listView.visibility = View.GONE
                }else {
                    // 显示话题列表
                    getBinding().listView.visibility = View.VISIBLE
                    // 添加滚动监听
                    getBinding().listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)

                        }
                    })
                    // The adapter is built on the first non-empty page, or again when the strip's
                    // view was recreated and has no adapter.
                    if (topicAdapter == null || getBinding().listView.adapter == null) {
                        // 初始化适配器
                        topicAdapter = TopicEditAdapter(vos)
                        getBinding().listView.layoutManager = WrapContentLLManager(requireContext(),
                            RecyclerView.HORIZONTAL)
                        getBinding().listView.adapter = topicAdapter
                        // A tap opens the topic detail and logs event "100002" with action 110 and
                        // the topic id.
                        topicAdapter?.setOnItemClickListener { adapter, view, position ->
                            val info = adapter.data[position] as HomeTopicInfo
                            TopicDetailActivity.start(requireContext(), info.id)
                            val logAction = "action" to 110
                            val topicId = "moment_topic_id" to info.id
                            SC.get(IAppSvr::class.java).logCtrl.logEventMap(
                                "100002",mutableMapOf(logAction,topicId))
                        }
                    }else{
                        // Later pages replace the strip on the first page of a refresh and are
                        // appended otherwise.
                        if(isTopicFirstPage){
                            topicAdapter?.setNewData(vos)
                        } else {
                            topicAdapter?.addData(vos)
                        }
                    }
                }
            }
            // Runs after every source-3 result, so only the first result after a reset replaces
            // the strip.
            isTopicFirstPage = false
        }
    }

    override fun setListener() {
        // A pull to refresh resets paging and also requests topics. Load more requests the next
        // page with the current pageNum and nextTip, then logs action 105 with the source, plus
        // the topic id when it is above 0. Translation results are passed to the adapter, which
        // matches them to items by request id.
        getBinding().refreshLayout.setEnableRefresh(true)
        getBinding().refreshLayout.setOnRefreshListener { resetAndRefresh();requestTopicList()}
        getBinding().refreshLayout.setOnLoadMoreListener {
            requestDynamics()

            val action1 = "action" to 105
            val action2 = "moment_display_source" to displaySource
            val map: MutableMap<String, Any> = mutableMapOf(action1,action2)
            if(topicId > 0) map["moment_topic_id"] = topicId
            SC.get(IAppSvr::class.java).logCtrl.logEventMap("100002",map)
        }
        // 设置翻译结果回调
        translateHelper.translationCallback = { text, requestId ->
            // 处理翻译结果
            adapter?.updateTranslation(text, requestId)
        }
    }

    /**
     * The two empty HomeDynamics give the list rows under the skeleton until the first refreshing
     * result clears them.
     */
    override fun setView() {
        showSkeleton()
        for (i in 1 .. 2){
            dynamicsList.add(HomeDynamics())
        }
        setupAdapter()
    }

    // region 逻辑
    /** 重置并刷新数据 */
    private fun resetAndRefresh() {
        // Resets the topic cursors as well as the dynamics paging; refreshData alone leaves the
        // topic cursors unchanged.
        isTopicFirstPage = true
        maxId = 0
        topicPageNum = 1
        refreshData()
    }

    /**
     * Starts again from page 1 with no tip, and isRefreshing makes the result replace the list.
     */
    fun refreshData() {
        isRefreshing = true
        pageNum = 1
        nextTip = ""
        requestDynamics()
    }

    /** 请求动态列表 */
    private fun requestDynamics() {
        // The result arrives through onMomentInfoUpdated, or through onMessageShown on failure.
        mPresenter.queryDynamics(pageNum, nextTip, topicId,displaySource)
    }

    /** 请求动态话题列表 */
    private fun requestTopicList(){
        // Only source 3 has a topic strip; the result arrives through onTopicSquareLoaded.
        if(displaySource == 3) mPresenter.queryLikeTopicList(maxId,topicPageNum)
    }
    //endregion
}
