/*
 * Binds each contribution-ranking row: the rank number tinted by position, avatar, nickname,
 * total, gender, medals and level, plus a follow button. Tapping a row opens that user's profile,
 * and tapping the button requests a follow. The button's visibility is refreshed later through the
 * payload branch of onBindViewHolder, which the owning screen triggers after the follow succeeds.
 */
package com.jaldavia.room.audio.pk.contributionlist

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.core.user.bean.UserInfo
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.ui.widget.useridentitylist.UserIdentityListView
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.service.api.room.bean.VoicePkRewardRank
import com.jaldavia.service.api.user.IUserService
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ContributionListAdapter(data: MutableList<VoicePkRewardRank>) :
    BaseQuickAdapter<VoicePkRewardRank, BaseViewHolder>(R.layout.room_item_contribution_list, data) {

    /**
     * Read once when the adapter is built, so the follow button's visibility reflects the user
     * profile at that moment, not any later change.
     */
    private val currentUserInfo: UserInfo? =
        SC.get(IUserService::class.java).profile.userInfo

    override fun convert(helper: BaseViewHolder, item: VoicePkRewardRank) {
        val textView = helper.getView<TextView>(R.id.tv_rank)
        val avatar = helper.getView<ImageView>(R.id.iv_avatar)
        val attention = helper.getView<ImageView>(R.id.iv_attention)
        val name = helper.getView<TextView>(R.id.tv_nick)
        val sex = helper.getView<UserIdentityListView>(R.id.user_identity_list)
        val signature = helper.getView<TextView>(R.id.tv_total_num)

        // The rank comes from the row's adapter position, so the list must already be in rank
        // order. Positions 0 to 2 get the three podium colours, and the label is one-based, e.g.
        // position 0 shows "1".
        val position = helper.adapterPosition
        val color = when (position) {
            0 -> R.color.color_rank_first
            1 -> R.color.color_rank_second
            2 -> R.color.color_rank_third
            else -> R.color.color_rank_normal
        }

        with(textView) {
            setTextColor(ContextCompat.getColor(mContext, color))
            text = (position + 1).toString()
        }

        ImageLoadUtils.loadDefaultImage(mContext, item.avatar, avatar)
        name.text = item.nick
        signature.text = item.totalNum.toString()
        sex.setGender(item.gender)

        sex.showMedalWithSize(item.nobleLevel, item.vipPro, 16f, 16f)
        sex.setExperienceLevel(item.experLevel)

        helper.itemView.setOnClickListener {
            SC.get(IUserModuleSvr::class.java)
                .showUserInfo(mContext, item.uid)
        }
        // Visibility is only set here; the follow request below does not hide the button itself.
        setAttentionStatus(attention!!, item.hasFollow, item.uid)

        attention.setOnClickListener {
            SC.get(IUserService::class.java).mgr.follow(item.uid, item.nick)
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload means a full bind through convert. Any non-empty payload, such as the
        // one sent after a follow change, rebinds only the follow button.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Partial refresh: only the attention button is updated
            val item = data[position]
            val attention = holder.getView<ImageView>(R.id.iv_attention)
            setAttentionStatus(attention!!, item.hasFollow, item.uid)
        }
    }

    /**
     * Hides the button when the row is already followed, when no current user is known, or when
     * the row is the current user's own entry; otherwise shows it.
     */
    private fun setAttentionStatus(attention: ImageView, hasFollow: Boolean, uid: Long) {
        if (hasFollow || currentUserInfo == null || currentUserInfo.uid == uid)
            attention.visibility = View.GONE
        else
            attention.visibility = View.VISIBLE
    }
}
