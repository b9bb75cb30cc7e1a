/*
 * Shows the PK contribution ranking inside a fragment that shares RoomPkVM. While observers are
 * set up, it calls endPk on the view model and listens on a LiveDataBus key for reward-rank
 * results, feeding each list into ContributionListAdapter. It also receives follow-success events,
 * marks the matching row as followed and refreshes only that row's follow button. The registration
 * made in findView is undone in onDestroyView, which also drops the binding and the adapter.
 */
package com.jaldavia.room.audio.pk.contributionlist

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.core.base.LiveDataBus
import com.base.core.praise.PraiseEvent
import com.jaldavia.core.service.SC
import com.jaldavia.room.audio.pk.RoomPkVM
import com.jaldavia.room.databinding.RoomFragmentContributionListBinding
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.LogAttentionAction
import com.jaldavia.service.api.room.bean.VoicePkRewardRank
import com.jaldavia.ui.mvvm.MVVMBaseFragment
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.util.ListUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ContributionListFragment : MVVMBaseFragment<RoomPkVM>() {

    companion object {
        fun newInstance(bundle: Bundle?): ContributionListFragment {
            return ContributionListFragment().apply {
                arguments = bundle
            }
        }
    }

    private var mBinding: RoomFragmentContributionListBinding? = null
    /**
     * Valid only between getContentView and onDestroyView; reading it outside that span throws
     * because mBinding is null.
     */
    private val binding: RoomFragmentContributionListBinding
        get() = mBinding!!
    private var adapter: ContributionListAdapter? = null

    override fun setListener() {

    }

    override fun setView() {
    }

    override fun findView() {
        // Paired with the unregister in onDestroyView, so event delivery to onAttentionSuccess
        // ends with the view.
        CoreUtils.register(this)
    }

    override fun getContentView(): View {
        mBinding = RoomFragmentContributionListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initDataObserver() {
        // Called before the observer is attached, so endPk runs each time this setup runs.
        mViewModel.endPk()
        LiveDataBus.with("ROOM_AUDIO_PK_REWARD_RANK_SUCCESS", Any::class.java)
            .observe(this) { data ->
                handleRankList(data)
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAttentionSuccess(data: PraiseEvent.OnAttentionSuccess) {
        // Only the first row with a matching uid is logged and updated, since the loop returns
        // right after it. Nothing happens when no adapter exists yet or its list is empty.
        adapter?.let { a ->
            if (ListUtils.isEmpty(a.data))
                return
            for ((index, i) in a.data.withIndex()) {
                if (i.uid == data.uid) {
                    val logCtrl = SC.get(IAppSvr::class.java).logCtrl
                    logCtrl.tryLogEvents("200000", JsonParserUtil.toJson(
                        LogAttentionAction(
                            "12", i.userNo, i.uid,
                            -1, 1, 3
                        )
                    ))
                    i.hasFollow = data.isAttention
                    // The non-empty payload sends the adapter down its partial branch, so only the
                    // follow button is rebound instead of the whole row.
                    a.notifyItemChanged(index, "1")
                    return
                }
            }
        }
    }

    private fun handleRankList(data: Any) {
        // Anything that is not a MutableList is ignored; its elements are treated as
        // VoicePkRewardRank without checking each one.
        if (data is MutableList<*>) {
            setAdapter(data as MutableList<VoicePkRewardRank>)
        }
    }

    private fun setAdapter(list: MutableList<VoicePkRewardRank>?) {
        // A null or empty list leaves the views and any earlier data as they are, so an empty
        // result never replaces a ranking already shown.
        if (list != null && list.size > 0) {
            binding.firstLayout.visibility = View.VISIBLE
            binding.secondLayout.visibility = View.GONE
            // The adapter and layout manager are set up once per view. Later lists replace the adapter's
            // data.
            if (adapter == null) {
                adapter = ContributionListAdapter(list)
                binding.recycler.layoutManager = LinearLayoutManager(context)
                binding.recycler.adapter = adapter
            } else
                adapter?.setNewData(list)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        CoreUtils.unregister(this)
        mBinding = null
        // Cleared so the next view creation builds a fresh adapter for the new RecyclerView.
        adapter = null
    }
}
