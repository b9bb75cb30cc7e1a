/*
 * Shows a paged list of one user's moments, 20 per page, with pull-to-refresh and load-more.
 * setView seeds three empty placeholder items and builds the adapter. initDataObserver then
 * requests page 0 for the uid passed in the intent. Each non-empty page from MomentVM.userDynamics
 * reaches onMomentsLoaded, where the isRefresh and needClear flags decide whether it replaces or
 * extends the shared dynamics list before the adapter is refreshed. The @Subscribe handlers patch
 * displayed items after delete, like and follow events, and the more-dialog callback hands report
 * and blacklist actions to a lazily built MomentReportHelper.
 */
package com.jaldavia.home.moment.find.moment.home

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.praise.PraiseEvent
import com.base.core.utils.BellToast
import com.jaldavia.core.service.SC
import com.jaldavia.home.HomeAction
import com.jaldavia.home.databinding.HomeActivityMomentBinding
import com.jaldavia.home.moment.MomentVM
import com.jaldavia.home.moment.find.moment.MomentAdapter
import com.jaldavia.home.moment.find.moment.more.MomentMoreDialog
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.report.MomentReportHelper
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.bean.HomeDynamics
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.util.ListUtils
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/MGMoment/MomentList")
class HomeMomentActivity : MVVMBaseActivity<MomentVM>(), MomentMoreDialog.OnMoreItemClickListener {
    // 和调用方对应的uid
    @Autowired(name = "uid")
    @JvmField
    var argUid: Long? = 0
    /**
     * Next page to request: it only goes up after a non-empty page arrives and goes back to 0 on
     * pull-to-refresh.
     */
    private var pageIndex = 0
    /**
     * Set in setView so that the first page to arrive drops the placeholder items.
     */
    private var needClear = false
    private var adapter: MomentAdapter? = null
    private var uid = 0L
    /**
     * True until the first page arrives and again on each pull-to-refresh; while true, a loaded
     * page replaces the list and ends the refresh animation instead of the load-more one.
     */
    private var isRefresh = true
    /**
     * The same list object is given to the adapter on creation, and setNewData passes it again on
     * later refreshes.
     */
    private var dynamics = ArrayList<HomeDynamics>()
    private lateinit var binding: HomeActivityMomentBinding
    /**
     * Built on first use, so the helper exists only once a report or blacklist action is chosen.
     */
    private val reportHelper: MomentReportHelper by lazy {
        createReportHelper()
    }

    override fun getContentView(): View {
        binding = HomeActivityMomentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun findView() {
        CoreUtils.register(this)
    }

    private fun showList() {
        binding.contentLayout.visibility = View.GONE
        binding.smartRefreshLayout.visibility = View.VISIBLE
    }

    private fun showEmptyView() {
        binding.contentLayout.visibility = View.VISIBLE
        binding.smartRefreshLayout.visibility = View.GONE
    }

    override fun setListener() {
        binding.toolBar.setOnLeftImgBtnClickListener {
            finishSelf()
        }
        binding.smartRefreshLayout.run {
            setEnableAutoLoadMore(true)
            setEnableScrollContentWhenLoaded(true)
            setOnRefreshListener {
                onRefreshMoments(it)
            }
            setOnLoadMoreListener {
                onLoadMoreMoments(it)
            }
        }
    }

    override fun initDataObserver() {
        super.initDataObserver()
        intent?.let {
            // A missing extra or a value of 0 or less skips the initial request, so only the
            // placeholders stay on screen.
            uid = it.getLongExtra("uid", 0L)
            if (uid > 0L) {
                mViewModel.queryUserDynamics(
                    uid,
                    pageIndex,
                    20,
                )
            }
        }
        // Null or empty pages are ignored in onMomentsLoaded; an empty response is handled by
        // onEmpty.
        mViewModel.userDynamics.observe(this) {
            onMomentsLoaded(it as MutableList<HomeDynamics>?)
        }
    }

    private fun onMomentsLoaded(list: MutableList<HomeDynamics>?) {
        if (!ListUtils.isEmpty(list)) {
            // For example, after a full first page pageIndex becomes 1, so the next load-more asks
            // for page 1.
            pageIndex++
            val size = list!!.size
            // A short page marks the end, for example 12 items shows the no-more-data footer,
            // while exactly 20 allows another load-more.
            if (size < 20) {
                binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.smartRefreshLayout.finishLoadMore()
            }
            list.run {
                // On the first load both flags are true, so the placeholders are cleared and
                // finishLoading resets isRefresh; because isRefresh is still true when
                // finishLoading is called, its load-more branch does not run here.
                if (needClear) {
                    needClear = false
                    dynamics.clear()
                }
                if (isRefresh) {
                    dynamics.clear()
                    finishLoading()
                    showList()
                }
                // Appending after the optional clear means a refresh replaces the contents, while
                // a load-more adds to the end.
                dynamics.addAll(this)
                refreshAdapter()
            }
        }
    }

    /**
     * Also used by onTip, so after a failed request the active refresh or load-more animation
     * still ends.
     */
    private fun finishLoading() {
        if (isRefresh) {
            isRefresh = false
            binding.smartRefreshLayout.finishRefresh()
        } else {
            binding.smartRefreshLayout.finishLoadMore()
            showList()
        }
    }

    /**
     * Error path: ends the pending animation and shows the server message.
     */
    override fun onTip(apiCode: Int, msg: String) {
        super.onTip(apiCode, msg)
        finishLoading()
        BellToast.showToast(msg)
    }

    private fun showMoreDialog(
        momentId: Long,
        isFollow: Boolean,
        uid: Long,
        userNo: Long,
        topicId: Int,
        area: String?,
        isShowTransResultState: Boolean,
        avatar: String?,
        nick: String?,
        momentContent: String?,
        mediaUrl: String?,
        mediaType: Int,
        sourceTag: Int,
        mediaUrls: ArrayList<String>?,
    ) {
        // Every moment field is passed as an argument under a fixed key; the listener set here is
        // how the dialog's choice reaches onMoreItemClick.
        val displayMomentFragment = MomentMoreDialog()
        displayMomentFragment.setOnMoreItemClickListener(this@HomeMomentActivity)
        val bundle = Bundle()
        bundle.putLong("momentId", momentId)
        bundle.putBoolean("isFollow", isFollow)
        bundle.putLong("uid", uid)
        bundle.putLong("userNo", userNo)
        bundle.putInt("topicId", topicId)
        bundle.putString("area", area)
        bundle.putBoolean("isShowTransResultState", isShowTransResultState)
        bundle.putString("avatar", avatar)
        bundle.putString("nick", nick)
        bundle.putString("momentContent", momentContent)
        bundle.putString("mediaUrl", mediaUrl)
        bundle.putInt("mediaType", mediaType)
        bundle.putInt("sourceTag", sourceTag)
        bundle.putStringArrayList("mediaUrls", mediaUrls)
        displayMomentFragment.arguments = bundle
        displayMomentFragment.show(
            supportFragmentManager,
            "MomentMoreDialog",
        )
    }

    private fun createReportHelper(): MomentReportHelper {
        return MomentReportHelper(this)
    }

    /**
     * JvmName gives this function a JVM name that differs from the getter generated for the
     * delegated reportHelper property, so the two signatures do not clash.
     */
    @JvmName("reportHelperOrCreate")
    private fun getReportHelper(): MomentReportHelper {
        return reportHelper
    }

    private fun onRefreshMoments(refreshLayout: RefreshLayout) {
        // Setting isRefresh and resetting pageIndex makes the coming result replace the list
        // instead of being appended.
        this.isRefresh = true
        pageIndex = 0
        mViewModel.queryUserDynamics(uid, pageIndex, 20)
        // Logs an analytics event through the app service, with the action serialized to JSON.
        SC.get(IAppSvr::class.java)
            .logCtrl
            .tryLogEvents(
                "100005",
                JsonParserUtil.toJson(
                    BaseLogAction("108")
                )
            )
    }

    private fun onLoadMoreMoments(refreshLayout: RefreshLayout) {
        // pageIndex already points past the last loaded page, so no increment is needed here.
        mViewModel.queryUserDynamics(uid, pageIndex, 20)
    }

    /**
     * The first call comes from setView with the placeholders and creates the adapter, layout
     * manager and item-click wiring; later calls only update tags and data.
     */
    private fun refreshAdapter() {
        if (adapter == null) {
            adapter = MomentAdapter(dynamics)
            adapter?.setDisplaySource(6)
            binding.recyclerView.layoutManager = WrapContentLLManager(this, LinearLayoutManager.VERTICAL, false)
            binding.recyclerView.adapter = adapter
            adapter?.setOnItemClick { momentId, isFollow, uid, userNo, topicId,
                                      area, isShowTransResultState, avatar,
                                      nick, momentContent, imageUrl, mediaType, code, mediaUrls ->
                showMoreDialog(
                    momentId,
                    isFollow,
                    uid,
                    userNo,
                    topicId,
                    area,
                    isShowTransResultState,
                    avatar,
                    nick,
                    momentContent,
                    imageUrl,
                    mediaType,
                    code,
                    mediaUrls,
                )
            }
        } else {
            // Tags are shown only when the listed uid equals the logged-in user's uid.
            adapter?.setShowTags(uid == SC.get(IUserService::class.java).profile.userInfo.uid)
            adapter?.setNewData(dynamics)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CoreUtils.unregister(this)
    }

    override fun onEmpty(apiCode: Int) {
        super.onEmpty(apiCode)
        // An empty result on refresh means the user has no moments, so the empty view replaces the
        // list; on load-more it only marks the end of the list.
        if (isRefresh) {
            showEmptyView()
            isRefresh = false
            binding.smartRefreshLayout.finishRefresh()
        } else {
            showList()
            binding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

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
        sourceTag: Int,
        mediaUrls: ArrayList<String>?,
    ) {
        // Type 5 opens the moment report dialog, and types 6 and 7 open the blacklist dialog with
        // the target id as a string; other types do nothing.
        when (type) {
            5 ->
                getReportHelper().showMomentReportDialog(
                    this,
                    supportFragmentManager,
                    targetId,
                    1,
                    uid,
                    userNo,
                    avatar,
                    nick,
                    momentContent,
                    mediaUrl,
                    mediaType,
                    mediaUrls,
                )
            6,
            7,
            ->
                getReportHelper().showBlackListDialog(this, targetId.toString())
        }
    }

    override fun setView() {
        // Flags the first real page to discard the three placeholders added below.
        needClear = true
        // 首次加载前的占位条目
        for (i in 1..3) {
            dynamics.add(HomeDynamics())
        }
        refreshAdapter()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteCommentSuccess(event: HomeAction.OnDeleteCommentSuccess) {
        // Removes the first moment whose dynamicId matches the event id; the return right after
        // the remove stops the for-each before its iterator can advance over the changed list.
        adapter?.run {
            if (data != null) {
                for (moment in data) {
                    if (moment.dynamicId == event.commentId) {
                        data.remove(moment)
                        notifyDataSetChanged()
                        // Deleting the last item swaps the list for the empty view.
                        if (ListUtils.isEmpty(data)) {
                            showEmptyView()
                        }
                        return
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeDynamicsSuccess(event: HomeEvent.OnLikeDynamicsSuccess) {
        adapter?.run {
            if (!ListUtils.isEmpty(data)) {
                for (moment in data) {
                    if (moment.dynamicId == event.dynamicsId) {
                        // Flips the liked flag locally but takes the count from the event, so the
                        // number matches the server.
                        moment.isHasPraise = !moment.isHasPraise
                        moment.praiseNum = event.likeCount
                        notifyDataSetChanged()
                        return
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAttentionSuccess(event: PraiseEvent.OnAttentionSuccess) {
        // Skipped when the event has isCheckAttention set; otherwise every item by that uid gets
        // the new follow state, followed by one notify.
        if (!event.isCheckAttention) {
            var refresh = false
            adapter?.run {
                (data as MutableList<HomeDynamics>).forEach {
                    if (it.uid == event.uid) {
                        it.isHasFollow = event.isAttention
                        refresh = true
                    }
                }
                if (refresh) {
                    notifyDataSetChanged()
                }
            }
        }
    }

    private fun finishSelf() {
        finish()
    }
}
