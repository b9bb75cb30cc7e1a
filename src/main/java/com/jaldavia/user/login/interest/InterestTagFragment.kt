/*
 * Shows the registration step where the user picks interest tags in a two-column grid and toggles
 * them on or off. The ViewModel supplies the tag list and the recommended anchors through
 * LiveData, which setView observes. A tag click flips the selection in the ViewModel's own list
 * and redraws that row. The complete button sets the register flow flag and sends a login action.
 * When anchors arrive, an empty result sends the user home; otherwise the event is kept for
 * registration and the page is switched. The fragment is registered with CoreUtils from onCreate
 * until onDestroy.
 */
package com.jaldavia.user.login.interest

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.base.core.BaseApp
import com.base.core.utils.onSingleClick
import com.jaldavia.mobile.base.fragment.AbsFragment
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.mobile.utils.DisplayUtil
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.bean.Anchor
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserFragmentInterestTagBinding
import com.jaldavia.user.login.LoginAction
import com.jaldavia.user.login.register.RegisterInfoUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.DensityUtil

/**
 * 注册流程中选择感兴趣标签的页面
 */
class InterestTagFragment : AbsFragment<InterestTagViewModel, UserFragmentInterestTagBinding>(UserFragmentInterestTagBinding::inflate) {

    companion object companion {
        val TAG = InterestTagFragment::class.java.simpleName
        fun getTag(): String = TAG
        /**
         * Stores the given type in the arguments Bundle under the key "type".
         */
        fun newInstance(type: Int) = InterestTagFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
            }
        }
    }

    /**
     * Created on first use, which is in setView when the click listener is attached.
     */
    private val mAdapter: InterestAdapter by lazy { object : InterestAdapter() {} }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel.trackAction(24, "注册流程第三步页面", 1)
        CoreUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        CoreUtils.unregister(this)
    }

    override fun initData() {
        // This observer only logs the value; the request on the next line is what fills it.
        mViewModel.interestInfoLiveData.observe(this, {
            L.i(TAG, "it:$it")
        })
        mViewModel.getInterestInfo()
    }

    override fun setView() {
        binding.userTvComplete.onSingleClick { onCompleteClick(it) }

        binding.userRvInterest.layoutManager = GridLayoutManager(context, 2)

        binding.userRvInterest.addItemDecoration(GridSpacingItemDecoration(DensityUtil.dip2px(BaseApp.gContext, 10f), DensityUtil.dip2px(BaseApp.gContext, 8.5f), false))
        // The listener goes on before the adapter is attached at the end of setView, so the first
        // data shown is already clickable.
        mAdapter.setOnItemClickListener { adapter, view, position -> onInterestItemClick(adapter, view, position) }
        mViewModel.tagModelsLiveData.observe(this, { onInterestListChanged(it) })

        mViewModel.recommendAnchorLiveData.observe(this, { if (it != null) onRecommendAnchorsReceived(it) })

        binding.userRvInterest.adapter = mAdapter

        initIconLabel()
    }

    fun requestTags() {
        mViewModel.getFollowPage()
    }

    fun submitInterests() {
        L.i(TAG, "postInterest")
        mViewModel.postInterest()
    }

    private fun onCompleteClick(view: View) {
        mViewModel.setRegisterFlow(true)
        mViewModel.sendLoginAction()
    }

    /**
     * Toggles the tag held in the ViewModel's list, not the adapter's item, so both must keep the
     * same order. Nothing happens if the adapter has no item at that position or the LiveData
     * holds no value.
     */
    private fun onInterestItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        mAdapter.getItem(position)?.let {
            mViewModel.tagModelsLiveData.value?.let {
                val item = it[position]
                item.setChoose(!item.isChoose)
                // 如果标签当前状态为选中, 则发送埋点通知
                if (item.isChoose) {
                    // Tracking fires only when a tag becomes selected; deselecting a tag sends
                    // nothing.
                    mViewModel.trackAction(68, "注册流程第三步页面-感兴趣的标签选择点击", 2, mViewModel.buildPostJson(item))
                }
                mAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Replaces all adapter data on every emission and redraws the whole grid, so any pending
     * row-level change is lost.
     */
    private fun onInterestListChanged(list: ArrayList<InterestTagModel>) {
        mAdapter.setNewData(list as MutableList<InterestTagModel>?)
        mAdapter.notifyDataSetChanged()
    }

    private fun onRecommendAnchorsReceived(anchor: HomeEvent.OnRecommendAnchor) {
        // Covers both a null anchor list and an empty one.
        if (anchor.anchors.isNullOrEmpty()) {
            // 未获取到推荐主播, 来到底tab首页
            mViewModel.navigateToHome()
        } else {
            val size = if (anchor.anchors.size > 12) 12 else anchor.anchors.size
            val list = ArrayList<Anchor>().apply { addAll(anchor.anchors.subList(0, size)) }
            // The event is attached to the registration bean only when a bean exists; the page
            // switch below happens either way.
            RegisterInfoUtils.bean?.apply {
                anchorData = anchor
            }
            // 切换页面
            CoreUtils.send(LoginAction.OnSwitchPage(14))
        }
    }

    private fun initIconLabel() {
        // Does nothing when the fragment has no context; otherwise it sets the icon with a 3dp
        // resource-based spacing value.
        context?.resources?.getDrawable(R.drawable.user_ic_interest_tag)?.apply {
            binding.userTvLabel.setIconLabel(
                this, 0,
                DisplayUtil.dpToPxPreferResource(BaseApp.gContext, 3), 0
            )
        }
    }
}
