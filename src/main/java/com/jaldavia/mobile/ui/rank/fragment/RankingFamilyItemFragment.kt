/*
 * Shows one family ranking list for a single date type. The view model's guildIncomeRankLiveData
 * feeds bindRankInfo, which fills the RecyclerView adapter, updates the header view and shows or
 * hides contentLayout. setView first reads type and dateType from the arguments, then wires up the
 * list, header and refresh layout, and ends with the first loadData call. After that, reloads come
 * from pull-to-refresh and from dates picked in the header, and every load goes through loadData
 * with the current dateType and selectedDate.
 */
package com.jaldavia.mobile.ui.rank.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import com.jaldavia.app.databinding.FragmentRankingFamilyItemBinding
import com.jaldavia.mobile.base.fragment.AbsFragment
import com.jaldavia.mobile.ui.rank.activity.RankingListActivity
import com.jaldavia.mobile.ui.rank.adapter.RankingFamilyAdapter
import com.jaldavia.mobile.ui.rank.view.RankHeadViewNew
import com.jaldavia.service.api.user.bean.GuildIncomeRank
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout

class RankingFamilyItemFragment : AbsFragment<FamilyItemViewModel, FragmentRankingFamilyItemBinding>(FragmentRankingFamilyItemBinding::inflate) {
    private var adapter: RankingFamilyAdapter? = null
    private var type: Int = RankingListActivity.TAB_FAMILY
    private var dateType: Int = 0
    private var firstItemTopOffset = 0
    private var itemTopOffset = 0
    /**
     * Holds the date picked in the header; it is sent with dateType on every load, so
     * pull-to-refresh reloads the same date.
     */
    private var selectedDate: String = ""

    companion object {
        private val TAG = RankingFamilyItemFragment::class.java.simpleName

        /**
         * Packs type and dateType into the arguments; setView reads them back, using -1 for a
         * missing type and 0 for a missing dateType.
         */
        fun newInstance(type: Int, dateType: Int): RankingFamilyItemFragment {
            val fragment = RankingFamilyItemFragment()
            val bundle = Bundle().apply {
                putInt("type", type)
                putInt("dateType", dateType)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initData() {

    }

    private fun onRankInfoChanged(rankInfo: GuildIncomeRank) {
        bindRankInfo(rankInfo)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the header each time the view is destroyed; setView sets it up again for the next
        // view.
        binding.headView.reset()
    }

    override fun setView() {
        arguments?.let {
            type = it.getInt("type", -1)
            dateType = it.getInt("dateType", 0)
        }
        // The observer is bound to viewLifecycleOwner, so results stop arriving once the view is
        // destroyed, and a recreated view registers a new observer.
        mViewModel.guildIncomeRankLiveData.observe(viewLifecycleOwner) {
            onRankInfoChanged(it)
        }
        adapter = RankingFamilyAdapter(ArrayList()).apply {
            setOnItemClickListener { adapter, view, position ->
                onItemClick(adapter, view, position)
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        firstItemTopOffset = ResUtils.getDimen(R.dimen.rank_first_item_top)
        itemTopOffset = ResUtils.getDimen(R.dimen.rank_item_top)
        // Sets the top spacing of each row. Adapter position 0 gets firstItemTopOffset, and every
        // other position, including NO_POSITION (-1), gets itemTopOffset. For example, rows 0, 1
        // and 2 get first, item and item. Both sizes are read just above, before any layout pass.
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = firstItemTopOffset
                } else {
                    outRect.top = itemTopOffset
                }
            }

        })
        binding.recyclerView.adapter = adapter
        adapter?.notifyDataSetChanged()
        binding.headView.setDateAndRankType(dateType, type)
        binding.headView.setDateListener(object : RankHeadViewNew.OnDateSelectListener{
            // A new date empties the list at once, so rows for the old date are not shown while
            // the reload runs; the response refills the list through bindRankInfo.
            override fun onDateSelected(date: String) {
                selectedDate = date
                adapter?.setNewData(null)
                loadData()
            }
        })
        adapter?.notifyDataSetChanged()
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            onRefresh(it)
        }
        loadData()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        loadData()
    }

    private var timeList: List<String>? = null

    private fun bindRankInfo(rankInfo: GuildIncomeRank) {
        // Ends any pull-to-refresh spinner, whether or not the result has rows.
        binding.refreshLayout.finishRefresh()
        // The adapter update is posted to the RecyclerView's queue, so it runs after the rest of
        // this method has updated the header and visibility.
        binding.recyclerView.post {
            updateAdapterData(rankInfo)
        }
        rankInfo.timeList?.let {
            timeList = it
        }
        binding.headView.updateCountdown(rankInfo.currentTimestamp, rankInfo.endTimestamp)
        // The header's date list is replaced only when the response carries one; a null timeList
        // keeps the dates already shown.
        rankInfo.timeList?.let {
            binding.headView.setDateList(it)
        }
        // contentLayout is hidden when rankVoList has entries and shown when it is null or empty.
        if (!rankInfo.rankVoList.isNullOrEmpty()) {
            binding.contentLayout.visibility = View.GONE
        } else {
            binding.contentLayout.visibility = View.VISIBLE
        }
    }

    private fun updateAdapterData(rankInfo: GuildIncomeRank) {
        adapter?.setNewData(rankInfo.rankVoList)
    }

    private fun loadData() {
        mViewModel.loadGuildIncomeRank(dateType, selectedDate)
    }

}
