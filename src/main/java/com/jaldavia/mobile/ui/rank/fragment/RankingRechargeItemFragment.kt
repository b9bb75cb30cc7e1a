/*
 * Shows one recharge ranking period: it asks the view model for the rank of dateType and
 * selectedDate, and each result that the observer receives fills the list, the header countdown
 * and date list, the empty view and the panel with the user's own rank. setView reads the
 * arguments, connects the observer, adapter, spacing decoration, header date listener and
 * pull-to-refresh, and then starts the first load. Picking a date in the header stores it, clears
 * the list and loads again. A refresh loads the same period and date again.
 */
package com.jaldavia.mobile.ui.rank.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.core.utils.ResUtils
import com.base.core.utils.StringUtils
import com.jaldavia.app.R
import com.jaldavia.app.databinding.FragmentRankingRechargeItemBinding
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.fragment.AbsFragment
import com.jaldavia.mobile.ui.rank.activity.RankingListActivity
import com.jaldavia.mobile.ui.rank.adapter.RankingRechargeAdapter
import com.jaldavia.mobile.ui.rank.view.RankFootView
import com.jaldavia.mobile.ui.rank.view.RankHeadViewNew
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.service.api.user.bean.RechargeRank
import com.jaldavia.service.api.user.bean.RechargeRankBean

class RankingRechargeItemFragment : AbsFragment<FamilyItemViewModel, FragmentRankingRechargeItemBinding>(
    FragmentRankingRechargeItemBinding::inflate
) {

    companion object {
        private val TAG = RankingRechargeItemFragment::class.java.simpleName

        /**
         * The arguments carry the ranking type and the period. setView reads them back and falls
         * back to -1 when a key is missing.
         */
        fun newInstance(type: Int, dateType: Int): RankingRechargeItemFragment {
            val fragment = RankingRechargeItemFragment()
            val args = Bundle().apply {
                putInt("type", type)
                putInt("dateType", dateType)
            }
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Created in setView. Calls made through it before then do nothing because of the safe-call
     * operator.
     */
    private var adapter: RankingRechargeAdapter? = null

    /**
     * Top spacing in pixels for adapter position 0 and for every other row. Both are read from
     * dimens in setView and applied by the item decoration.
     */
    private var firstItemOffset = 0
    private var itemOffset = 0

    private var footView: RankFootView? = null

    private var type: Int = RankingListActivity.TAB_RECHARGE
    private var dateType: Int = 0 // 1 day, 2 week, 3 ten days, 4 month
    /**
     * Stays empty until the header reports a selection. Every load sends it together with
     * dateType.
     */
    private var selectedDate: String = ""

    /**
     * Hides the panel when there is no own rank. Otherwise it picks the value by orderNum:
     * orderNum 0 shows totalNum, and orderNum 2, for example, shows distance. A rank of 0 or below
     * shows the not-ranked texts instead of a position.
     */
    private fun showMyRank(myRankInfo: RechargeRankBean?, orderNum: Int) {
        if (myRankInfo == null) {
            binding.myRankLayout.visibility = View.GONE
            return
        }
        // The footer is added only once per view. onDestroyView sets it back to null, so a
        // recreated view adds a new one.
        if (footView == null) {
            footView = RankFootView(context)
            adapter?.addFooterView(footView)
        }
        binding.myRankLayout.visibility = View.VISIBLE
        // orderNum 0 shows the total amount, otherwise the distance
        if (orderNum == 0) {
            binding.myRankValue.text = StringUtils.getGoldText(myRankInfo.totalNum)
        } else {
            binding.myRankValue.text = StringUtils.getGoldText(myRankInfo.distance)
        }
        if (myRankInfo.rank > 0) {
            binding.myRankNum.text = myRankInfo.rank.toString() + ""
            binding.myRankTip.text = ResUtils.getText(R.string.rank_my_rank_tip)
        } else {
            binding.myRankNum.text = ResUtils.getText(R.string.rank_not_ranked)
            binding.myRankTip.text = ResUtils.getText(R.string.rank_not_ranked_tip)
        }
    }

    /**
     * Runs for each value of rechargeRankLiveData. It stops the refresh animation first, so both
     * pull-to-refresh and date loads end it here.
     */
    private fun bindRankInfo(rankInfo: RechargeRank) {
        binding.refreshLayout.finishRefresh()
        // Both adapter calls sit in one posted runnable, so the display mode is always set before
        // the new rows bind.
        binding.rankRecyclerView.post {
            // 设置排行榜显示模式
            adapter?.setDisplayMode(rankInfo.orderNum)
            adapter?.setNewData(rankInfo.rankVoList)
        }

        binding.rankHeadView.updateCountdown(
            rankInfo.currentTimestamp, rankInfo.endTimestamp
        )

        val dateList = rankInfo.timeList

        // A null timeList leaves the date list the header already shows unchanged.
        if (dateList != null) {
            binding.rankHeadView.setDateList(dateList)
        }

        if (rankInfo.rankVoList.isNotEmpty()) {
            binding.emptyView.visibility = View.GONE
        } else {
            binding.emptyView.visibility = View.VISIBLE
        }

        showMyRank(rankInfo.myRankInfo, rankInfo.orderNum)
    }

    private fun loadData() {
        mViewModel.loadRechargeRank(dateType, selectedDate)
    }

    override fun initData() {}

    /**
     * Resets the header state and drops the footer reference, because the next view gets a new
     * adapter and footer.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.rankHeadView.reset()
        footView = null
    }

    override fun setView() {
        val intent = this.arguments
        if (intent != null) {
            type = intent.getInt("type", -1)
            dateType = intent.getInt("dateType", -1)
        }

        // Tied to viewLifecycleOwner, so results stop arriving once the view is destroyed.
        mViewModel.rechargeRankLiveData.observe(viewLifecycleOwner) { rankInfo ->
            bindRankInfo(rankInfo)
        }
        adapter = RankingRechargeAdapter(ArrayList()).apply {
            setOnItemClickListener { adapter, _, position ->
                val rankBean = adapter.getItem(position) as RechargeRankBean
                SC.getService(
                    IUserModuleSvr::class.java
                ).showUserInfo(requireContext(), rankBean.uid)
            }
        }
        binding.rankRecyclerView.setLayoutManager(LinearLayoutManager(context))
        firstItemOffset =
            ResUtils.getDimen(com.jaldavia.app.R.dimen.rank_first_item_top)
        itemOffset = ResUtils.getDimen(R.dimen.rank_item_top)

        binding.rankRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Position 0 gets the larger first offset and all later rows get the normal one.
                // Views that are not bound to an adapter position, which report -1, take the
                // normal offset.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = firstItemOffset
                } else {
                    outRect.top = itemOffset
                }
            }
        })

        binding.rankRecyclerView.setAdapter(adapter)
        adapter?.notifyDataSetChanged()

        binding.rankHeadView.setDateAndRankType(dateType, type)
        binding.rankHeadView.setDateListener(object : RankHeadViewNew.OnDateSelectListener {
            override fun onDateSelected(date: String) {
                // The date is stored before loadData so the request uses it. Clearing the list
                // first keeps the rows of the old period from showing while the new ones load.
                selectedDate = date
                // 清空原数据
                adapter?.setNewData(null)
                loadData()
            }
        })

        // Only pull-to-refresh is enabled, and it reloads the current dateType and selectedDate.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { loadData() }

        // The first load sends selectedDate as still empty.
        loadData()
    }
}
