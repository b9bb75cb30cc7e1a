/*
 * Binds selected topics as rows, each with a name, an optional label image and a delete icon. A
 * delete tap hands that row's HomeTopicInfo to the listener set through setTopicClickListener. The
 * adapter never removes items itself, so any removal and refresh is left to that listener.
 */
package com.jaldavia.home.moment.find.moment.edit

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.core.utils.vg
import com.jaldavia.home.R
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.home.bean.HomeTopicInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TopicEditAdapter(data: MutableList<HomeTopicInfo>) : BaseQuickAdapter<HomeTopicInfo,BaseViewHolder>(R.layout.item_topic_edit,data) {

    private var topicClickListener: ((HomeTopicInfo) -> Unit)? = null

    private fun onTopicClicked(adapter: TopicEditAdapter, item: HomeTopicInfo, view: View) {
        adapter.topicClickListener?.invoke(item)
    }

    override fun convert(helper: BaseViewHolder, item: HomeTopicInfo) {
        val topicPicture: ImageView = helper.getView(R.id.iv_topic_label)
        val topicName: TextView = helper.getView(R.id.tv_topic_name)
        val topicDelete: ImageView = helper.getView(R.id.iv_topic_delete)

        topicName.text = item.name

        when {
            TextUtils.isEmpty(item.labelUrl) -> {
                // Clearing the image keeps a recycled view from holding a previous topic's label
                // while it is hidden.
                topicPicture.setImageResource(0)
                topicPicture.visibility = View.GONE
            }
            else -> {
                // The view is made visible before loading, so a view hidden by an earlier
                // empty-label bind shows again.
                topicPicture.visibility = View.VISIBLE
                ImageLoadUtils.loadImageAuto(topicPicture.context, item.labelUrl, topicPicture)
            }
        }

        // The delete icon's state depends only on whether state equals 1.
        topicDelete.vg(item.state == 1)

        topicDelete.setOnClickListener {
            // The item is captured when the row is bound, so the listener gets the object itself
            // rather than a position.
            onTopicClicked(this, item, it)
        }
    }

    fun setTopicClickListener(listener: ((HomeTopicInfo) -> Unit)?) {
        this.topicClickListener = listener
    }
}
