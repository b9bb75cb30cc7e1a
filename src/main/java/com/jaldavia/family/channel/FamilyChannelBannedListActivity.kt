/*
 * Shows a paged list of muted family members and lifts a mute when a row is tapped. Paging calls
 * fetchGroupMuteList on FamilyChannelVM, and groupMuteList results go to the page delegate. A row
 * tap arrives as FamilyChannelRemoveBanningEvent; the handler records the uid and calls
 * muteGroupMember. Each muteGroupMember result then removes the recorded uids from the local
 * items.
 */
package com.jaldavia.family.channel

import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.jaldavia.family.FamilyChannelRemoveBanningEvent
import com.jaldavia.family.R
import com.jaldavia.mobile.base.activity.BaseListActivity
import com.jaldavia.mobile.base.adapter.BaseItemAdapter
import com.jaldavia.service.api.family.bean.FamilyMember
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/MGFamily/FamilyChannelBannedList")
class FamilyChannelBannedListActivity : BaseListActivity<FamilyChannelVM, FamilyMember, FamilyChannelBannedItemVH>() {

    /**
     * Filled from the route parameter familyInternalId; it stays 0 if the caller does not pass it.
     */
    @Autowired(name = "familyInternalId")
    @JvmField
    var familyInternalId: Long = 0L

    // 记录要从列表中移除的用户
    private val bannedUserIds = mutableListOf<Long>()

    override fun getTitleText(): String = getString(R.string.s)

    /**
     * 禁言列表返回
     */
    private fun onBannedListLoaded(list: List<FamilyMember>?) {
        pageDelegate?.onDataLoaded(list)
    }

    /**
     * 移除禁言结果回调
     */
    private fun onRemovedBanningChanged(value: Any?) {
        // 移除本地列表中已解除禁言的用户
        val iterator = items?.iterator()
        // The iterator's remove lets items be dropped while the list is walked. The emitted value
        // is not checked, so each result drops every uid recorded so far.
        if (iterator != null) {
            while (iterator.hasNext()) {
                val member = iterator.next()
                if (member != null && bannedUserIds.contains(member.uid)) {
                    iterator.remove()
                }
            }
        }
        pageDelegate?.notifyDataChanged()
    }

    /**
     * Load-more and refresh send the same request and differ only in the current pageIndex.
     */
    override fun onLoadMore() {
        mViewModel.fetchGroupMuteList(0, familyInternalId, pageIndex)
    }

    override fun onRefresh() {
        mViewModel.fetchGroupMuteList(0, familyInternalId, pageIndex)
    }

    override fun getAdapter(): BaseItemAdapter<FamilyMember, FamilyChannelBannedItemVH>? {
        return object : BaseItemAdapter<FamilyMember, FamilyChannelBannedItemVH>(this, items, R.layout.x) {}
    }

    override fun initDataObserver() {
        super.initDataObserver()

        mViewModel.groupMuteList.observe(this, Observer(::onBannedListLoaded))
        mViewModel.muteGroupMemberResult.observe(this, Observer(::onRemovedBanningChanged))
    }

    /**
     * 解除禁言事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveBanSpeakerEvent(event: FamilyChannelRemoveBanningEvent) {
        // 记录需要从用户列表中移除的项目
        bannedUserIds.add(event.memberId)

        // The uid is recorded before the request, so it is already in bannedUserIds when the
        // result arrives.
        mViewModel.muteGroupMember(0, familyInternalId, event.memberId, 0L)
    }

    override fun shouldRegisterCore(): Boolean = true
}
