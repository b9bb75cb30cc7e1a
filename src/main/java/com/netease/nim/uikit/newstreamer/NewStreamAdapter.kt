/*
 * Binds StreamUser rows that summarise a host's streaming. A host with firstOpen 1 gets a fixed
 * start-live text and no gift line. Other hosts get one line joining a label, total stream count
 * and total minutes, plus a gift-diamond line shown only from 100 diamonds. readStateChecker, set
 * by the owner, decides per messageId whether the new marker is hidden.
 */
package com.netease.nim.uikit.newstreamer

import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import com.jaldavia.mobile.ktx.getFormattedString
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.home.bean.StreamUser
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nim.uikit.R

 class NewStreamAdapter : BaseQuickAdapter<StreamUser, BaseViewHolder>(R.layout.layout_new_stream_user_item) {
    /**
     * 向上取整（1s按1分钟算）
     */
    private fun secondsToMinutes(seconds: Long) = Math.max(1L, (seconds + 59) / 60)

    interface ReadStateChecker {
        fun isReadState(msgId: Long): Boolean
    }

    var readStateChecker: ReadStateChecker? = null

    override fun convert(helper: BaseViewHolder, item: StreamUser) {
        ImageLoadUtils.loadImageOptionalCircle(
            helper.itemView.context,
            ImageLoadUtils.getThumbUrl100(item.avatar),
            helper.getView(R.id.iv_avatar),
            true
        )
        helper.setText(R.id.tv_name, item.nick)
        val title: TextView = helper.getView(R.id.tv_receive)
        val tvLiveTime: TextView = helper.getView(R.id.tv_live_time)
        if (item.firstOpen == 1) {
            // The gift line is hidden for first-time hosts regardless of liveDiamond.
            tvLiveTime.setText(R.string.common_new_host_start_live)
            title.visibility = View.GONE
        } else {
            //展示：标题 + 累计次数 + 累计分钟数
            val mStringBuilder = StringBuilder()
            //标题
            tvLiveTime.context.let { mStringBuilder.append(it.getString(R.string.common_total_live)).append(" ") }
            //累计次数
            tvLiveTime.context.let {
                mStringBuilder.append(
                    it.getFormattedString(
                        R.string.common_total_live_x_times,
                        item.liveNum
                    )
                )
            }
            //累计分钟数
            tvLiveTime.context.let {
                mStringBuilder.append(
                    it.getFormattedString(
                        R.string.common_total_live_x_minus,
                        secondsToMinutes(item.liveSec)
                    )
                )
            }
            tvLiveTime.text = mStringBuilder.toString()
            //收钻达到100才显示
            title.visibility = if (item.liveDiamond >= 100) View.VISIBLE else View.GONE
            //这里是收到礼物几钻石
            title.text = title.context.getString(R.string.common_total_live_receive_gift) + item.liveDiamond + " "
        }
        val fl_new: View = helper.getView(R.id.fl_new)
        // When no checker is set, the new marker stays visible.
        fl_new.visibility = if (readStateChecker?.isReadState(item.messageId) == true) View.GONE else View.VISIBLE
        
        // timeMs is shown relative to the current time, using DateUtils' locale-aware wording such
        // as minutes or hours ago.
        helper.setText(R.id.tv_time, DateUtils.getRelativeTimeSpanString(item.timeMs).toString())
    }
}
