/*
 * Shows one user's moments as a paged list with pull-to-refresh and load-more, starting from three
 * blank placeholder rows until the first page arrives. Each query result goes through the view
 * model's userDynamics observer into the shared mData list, then into setupAdapter. That method
 * builds the adapter once and afterwards hands it the updated list. The isRefresh and isFirstLoad
 * flags together with the page counter decide whether a result replaces or extends the list. Bus
 * subscriptions patch loaded items after deletes, follows and likes. Rows that settle on screen
 * after scrolling are logged as exposures.
 */
package com.jaldavia.home.moment.find.moment.user

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.core.base.LiveDataBus
import com.base.core.medal.bean.Medal
import com.base.core.praise.PraiseEvent
import com.base.core.utils.BellToast
import com.jaldavia.core.service.SC
import com.jaldavia.home.HomeAction
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeFragmentUserInfoMomentTabBinding
import com.jaldavia.home.home.HomeSourceEvent
import com.jaldavia.home.moment.MomentVM
import com.jaldavia.home.moment.find.moment.MomentAdapter
import com.jaldavia.home.moment.find.moment.more.MomentMoreDialog
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.base.fragment.BaseCommonFragment
import com.jaldavia.mobile.report.MomentReportHelper
import com.jaldavia.mobile.translate.TranslateHelper
import com.jaldavia.mobile.ui.me.user.UserMedalProvider
import com.jaldavia.mobile.ui.widget.itemdecotion.RoundedBackgroundDecoration
import com.jaldavia.mobile.ui.widget.itemdecotion.dpToPx
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.bean.HomeDynamics
import com.jaldavia.service.api.user.IUserService
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.util.ListUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserInfoMomentTabFragment : BaseCommonFragment<MomentVM>(), MomentMoreDialog.OnMoreItemClickListener {
    private lateinit var momentReportHelper: MomentReportHelper
    private var adapter: MomentAdapter? = null
    /**
     * Set in setView, after the placeholders are added. The first non-empty result clears it, and
     * that result also clears the placeholders.
     */
    private var isFirstLoad = false
    /**
     * Starts true, so the first page replaces the list the same way a pull-to-refresh would.
     */
    private var isRefresh = true
    private var userId : Long = 0L
    /**
     * Zero-based index of the next page to request. It grows by one per non-empty result and is
     * reset to 0 on refresh.
     */
    private var page = 0
    /**
     * The adapter is created with this list, and setNewData later receives it again, so every page
     * is accumulated here.
     */
    private var mData = mutableListOf<HomeDynamics>()
    private var medalProvider: UserMedalProvider? = null
    private val translateHelper by lazy {
        // Lazy, so viewLifecycleOwner is only read on first use, which happens in setListener or
        // on a translate request, after the view exists.
        TranslateHelper(viewLifecycleOwner.lifecycle, 3)
    }
    private lateinit var mBinding: HomeFragmentUserInfoMomentTabBinding

    companion object {
        /**
         * The uid stored here is read back in initDataObserver with a default of 0. No query is
         * made for 0 or less.
         */
        fun newInstance(uid: Long): UserInfoMomentTabFragment {
            val fragment = UserInfoMomentTabFragment()
            val args = Bundle()
            args.putLong("uid", uid)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getContentView(): View {
        mBinding = HomeFragmentUserInfoMomentTabBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initDataObserver() {
        super.initDataObserver()
        arguments?.let {
            userId = it.getLong("uid", 0L)
            if (userId > 0) {
                // Requests the first page with a page size of 20, the same size used by the
                // refresh and load-more calls.
                mViewModel.queryUserDynamics(userId, page, 20)
            }
        }
        // 加载用户动态数据
        mViewModel.userDynamics.observe(this) { dynamics ->
            if (!ListUtils.isEmpty(dynamics)) {
                mBinding.refreshLayout.setEnableLoadMore(true)
                page += 1
                // A short page marks the end. For example, 12 items stops load-more. Exactly 20
                // keeps it open, and an empty next page then reaches onEmpty, where isRefresh is
                // false.
                if (dynamics!!.size < 20) {
                    mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mBinding.refreshLayout.finishLoadMore()
                }
                // Drops the three placeholder rows from setView before real data is appended.
                if (isFirstLoad) {
                    isFirstLoad = false
                    mData.clear()
                }
                // A refresh replaces the list. finishLoading sees isRefresh still true, so it
                // clears the flag and stops the refresh animation.
                if (isRefresh) {
                    mData.clear()
                    finishLoading()
                    showContentState()
                }
                mData.addAll(dynamics)
                setupAdapter()
            }
        }

        // When the translation language changes, existing translations are redone through the
        // adapter.
        LiveDataBus.with("TRANSLATION_LANGUAGE_SWITCH", String::class.java).observe(this) {
            adapter?.refreshTranslations(it)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Medals are available only when the host activity implements UserMedalProvider. Otherwise
        // getMedalList returns null.
        if (context is UserMedalProvider) {
            medalProvider = context
        }
    }

    override fun setListener() {
        mBinding.refreshLayout.setEnableRefresh(true)
        mBinding.refreshLayout.setEnableLoadMore(true)
        // Resetting page and isRefresh makes the next result clear mData instead of appending to
        // it.
        mBinding.refreshLayout.setOnRefreshListener {
            isRefresh = true
            page = 0
            mViewModel.queryUserDynamics(userId, page, 20)
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100005", JsonParserUtil.toJson(BaseLogAction("108")))
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            // Uses the page that the observer has already advanced. After the first page this
            // requests page 1.
            mViewModel.queryUserDynamics(userId, page, 20)
        }
        // The itemKey is the dynamicId string passed to translateText in the translate request
        // handler.
        translateHelper.translationCallback = { translation, itemKey ->
            adapter?.updateTranslation(translation, itemKey)
        }
        // A change to the medals redraws every row, because getMedalList reads the provider's
        // current value at bind time.
        medalProvider?.getMedals()?.observe(viewLifecycleOwner) { medals ->
            adapter?.notifyDataSetChanged()
        }
    }

    override fun findView() {
        // Paired with the unregister call in onDestroy.
        CoreUtils.register(this)
        momentReportHelper = MomentReportHelper(viewLifecycleOwner)
        // A report status of 1 reloads the list through handleLoadMoreState.
        momentReportHelper.reportCallback = { status ->
            handleLoadMoreState(status)
        }
        LiveDataBus.with("OPTION_OPERATE_REFRESH_DATA").observe(viewLifecycleOwner) {
            // autoRefresh runs the refresh listener, which resets the page and queries again.
            mBinding.refreshLayout.autoRefresh()
        }
    }

    override fun setView() {
        isFirstLoad = true
        (0 until 3).forEach {
            mData.add(HomeDynamics())
        }
        setupAdapter()
    }

    private fun setupAdapter() {
        // The decoration and scroll listener are only added in this branch, so repeated results do
        // not stack them on the same RecyclerView.
        if(adapter == null || mBinding.recyclerView.adapter == null) {
            // The adapter is built around mData whenever the current list has none. Later results go through the else branch and
            // call setNewData instead of creating a new adapter.
            adapter = object : MomentAdapter(mData) {
                override fun getMedalList(item: HomeDynamics?): List<Medal>? {
                    // Each item gets the same provider list, whichever item is passed in.
                    return medalProvider?.getMedals()?.value
                }
            }
            mBinding.recyclerView.addItemDecoration(
                RoundedBackgroundDecoration(
                    cornerRadius = 10f.dpToPx(),
                    backgroundColor = ContextCompat.getColor(mBinding.recyclerView.context, R.color.F),
                    marginBottom = 15f.dpToPx(),
                    marginStart = 15f.dpToPx(),
                    marginEnd = 15f.dpToPx()
                )
            )
            // The same value 6 is passed to HomeSourceEvent.addLogMap in reportExposure.
            adapter?.setDisplaySource(6)
            mBinding.recyclerView.layoutManager =
                WrapContentLLManager(requireActivity(), RecyclerView.VERTICAL, false)
            mBinding.recyclerView.adapter = adapter
            // Every argument from the row is forwarded unchanged to showMoreDialog.
            adapter?.setOnItemClick { momentId, isAttention, uid, userNo, topicId, area, isShowTransResultState, avatar, nick, momentContent, mediaUrl, mediaType, isPay, mediaUrls ->
                 showMoreDialog(momentId, isAttention, uid, userNo, topicId, area, isShowTransResultState, avatar, nick, momentContent, mediaUrl, mediaType, isPay, mediaUrls)
            }
            adapter?.setOnTranslateRequest { dynamics ->
                dynamics.isTranslating = true
                translateHelper.translateText(dynamics.content, dynamics.dynamicId.toString())
            }
            mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Exposure is only logged once scrolling stops, and any exception it throws is
                    // swallowed.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        try {
                            reportExposure()
                        } catch (e: Exception) {
                        }
                    }
                }
            })
        } else {
            // 是否为当前登录用户自己的主页
            val myUid: Long = SC.get(IUserService::class.java).profile.userInfo.uid
            // Tags are shown only when the profile on screen belongs to the logged-in user.
            adapter?.setShowTags(userId == myUid)
            adapter?.setNewData(mData)
        }
    }

    // 上报当前可见区域的动态
    private fun reportExposure() {
        val lm: RecyclerView.LayoutManager? = mBinding.recyclerView.layoutManager
        if (null != lm) {
            val firstVisibleItemPosition: Int
            val lastVisibleItemPosition: Int
            val linearLayoutManager: LinearLayoutManager = lm as LinearLayoutManager
            firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
            lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
            if(adapter != null) {
                // Skipped when the last visible position is beyond the data. It is also skipped
                // when either position is negative, as happens with an empty list.
                if (adapter!!.data.size > lastVisibleItemPosition) {
                    if (firstVisibleItemPosition>=0 && lastVisibleItemPosition >=0) {
                        val list = ArrayList<HomeDynamics>()
                        list.addAll(adapter!!.data)
                        // The range is inclusive. For example, first 2 and last 5 logs the items
                        // at positions 2 to 5, four items, taken from a copy of the adapter data.
                        val subList: List<HomeDynamics> = list.subList(firstVisibleItemPosition, lastVisibleItemPosition + 1)
                        HomeSourceEvent.addLogMap(subList, 6)
                    }
                }
            }
        }
    }

    private fun showMoreDialog(momentId: Long, isAttention: Boolean, uid: Long, userNo: Long, topicId: Int, area: String?, isShowState: Boolean, avatar: String?, nick: String?, momentContent: String?, mediaUrl: String?, mediaType: Int, isPay: Int, mediaUrls: ArrayList<String>?) {
        val dialog = MomentMoreDialog()
        dialog.setOnMoreItemClickListener(this)
        val bundle = Bundle()
        bundle.putLong("momentId", momentId)
        bundle.putBoolean("isFollow", isAttention)
        bundle.putLong("uid", uid)
        bundle.putLong("userNo", userNo)
        bundle.putInt("topicId", topicId)
        bundle.putString("area", area)
        bundle.putBoolean("isShowTransResultState", isShowState)
        bundle.putString("avatar", avatar)
        bundle.putString("nick", nick)
        bundle.putString("momentContent", momentContent)
        bundle.putString("mediaUrl", mediaUrl)
        bundle.putInt("mediaType", mediaType)
        // The isPay value is stored under "sourceTag", and onMoreItemClick receives it back as
        // sourceTag.
        bundle.putInt("sourceTag", isPay)
        bundle.putStringArrayList("mediaUrls", mediaUrls)
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "MomentMoreDialog")
    }

    override fun onMoreItemClick(
        type: Int, targetId: Long, uid: Long, userNo: Long,
        avatar: String, nick: String, momentContent: String,
        mediaUrl: String, mediaType: Int, sourceTag: Int, mediaUrls: ArrayList<String>?
    ) {
        // Type 5 opens the report dialog, types 6 and 7 make the same blacklist call, and 11
        // toggles the item's translation. Other types do nothing.
        when(type) {
            5 -> momentReportHelper.showMomentReportDialog(requireActivity(), childFragmentManager, targetId, 1, uid, userNo, avatar,
                nick, momentContent, mediaUrl, mediaType, mediaUrls)
            6 -> momentReportHelper.showBlackListDialog(requireActivity(), targetId.toString())
            7 -> momentReportHelper.showBlackListDialog(requireActivity(), targetId.toString())
            11 -> adapter?.toggleTranslation(targetId)
        }
    }

    private fun handleLoadMoreState(status: Int) {
        // Only status 1 triggers a reload. Other statuses are ignored.
        if (status == 1) {
            mBinding.refreshLayout.autoRefresh()
        }
    }

    private fun showEmptyState() {
        mBinding.recyclerView.visibility = View.GONE
        mBinding.linearLayout.visibility = View.VISIBLE
    }

    private fun showContentState() {
        mBinding.recyclerView.visibility = View.VISIBLE
        mBinding.linearLayout.visibility = View.GONE
    }

    /**
     * During a refresh this clears isRefresh and ends the refresh animation. Otherwise it ends
     * load-more and makes the list visible again.
     */
    private fun finishLoading() {
        if (isRefresh) {
            isRefresh = false
            mBinding.refreshLayout.finishRefresh()
        } else {
            mBinding.refreshLayout.finishLoadMore()
            showContentState()
        }
    }

    /**
     * 删除成功回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteCommentSuccess(success: HomeAction.OnDeleteCommentSuccess) {
        adapter?.let { adapter ->
            if (adapter.data != null) {
                for (item in adapter.data) {
                    // The event's commentId is matched against dynamicId, and only the first
                    // matching item is removed.
                    if (item.dynamicId == success.commentId) {
                        this.adapter!!.data.remove(item)
                        StatHelper.reportReleaseDynamic(
                            item.dynamicId,
                            if ((item.topicVo?.id ?: 0) > 0) 1 else 0,
                            item.topicVo?.name ?: "", 0
                        )
                        this.adapter!!.notifyDataSetChanged()
                        // Deleting the last item switches to the empty view.
                        if (ListUtils.isEmpty(this.adapter!!.data)) {
                            showEmptyState()
                        }
                        // Returning right after the remove keeps the loop from continuing over the
                        // list it has just changed.
                        return
                    }
                }
            }
        }
    }

    /**
     * 关注成功回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAttentionSuccess(success: PraiseEvent.OnAttentionSuccess) {
        // Events flagged isCheckAttention are ignored.
        if (success.isCheckAttention) {
            return
        }
        if (adapter != null) {
            var hasData = false
            // Every item by that uid is updated, unlike the delete and like handlers, which stop
            // at the first match.
            for (dynamics in adapter!!.data) {
                if (dynamics.uid == success.uid) {
                    dynamics.setHasFollow(success.isAttention)
                    hasData = true
                }
            }
            if (hasData) {
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * 点赞动态成功回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeDynamicsSuccess(success: HomeEvent.OnLikeDynamicsSuccess) {
        adapter?.let {
            if (!ListUtils.isEmpty(it.data)) {
                for (item in it.data) {
                    if (item.dynamicId == success.dynamicsId) {
                        // The praise flag is flipped rather than taken from the event, while the
                        // count comes from likeCount.
                        item.setHasPraise(!item.isHasPraise)
                        item.praiseNum = success.likeCount
                        it.notifyDataSetChanged()
                        return
                    }
                }
            }
        }
    }

    override fun onEmpty(apiCode: Int) {
        super.onEmpty(apiCode)
        // An empty refresh clears the list, shows the empty view and disables load-more. An empty
        // later page only ends paging.
        if (isRefresh) {
            mData.clear()
            adapter?.setNewData(ArrayList())
            showEmptyState()
            isRefresh = false
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.setEnableLoadMore(false)
        } else {
            showContentState()
            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onTip(apiCode: Int, msg: String) {
        super.onTip(apiCode, msg)
        // Stops whichever indicator is running before the message is shown.
        finishLoading()
        BellToast.showToast(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the click listener and the provider reference the fragment holds.
        CoreUtils.unregister(this)
        adapter?.setOnItemClick(null)
        medalProvider = null
    }
}
