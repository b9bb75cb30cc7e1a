/*
 * Binds each MyHostRoom into a list row showing its cover, title and a label made of a string
 * resource, "ID:" and masterUserNo. Tapping the cover asks the user module service to open info
 * for the item's uid. Tapping the delete icon passes the row's item to whatever listener was given
 * to setOnDeleteListener.
 */
package com.jaldavia.home.me.room

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.room.bean.MyHostRoom
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RoomAdapter(data: MutableList<MyHostRoom>) : BaseQuickAdapter<MyHostRoom, BaseViewHolder>(R.layout.q1, data) {

    private var deleteListener: OnDeleteListener? = null

    override fun convert(helper: BaseViewHolder, item: MyHostRoom) {
        val ivCover: ImageView = helper.getView(R.id.K9)
        val tvName: TextView = helper.getView(R.id.U9)
        val tvUid: TextView = helper.getView(R.id.T9)
        val ivDelete: ImageView = helper.getView(R.id.L9)
        ImageLoadUtils.loadImage200(ivCover.context, item.cover, ivCover, R.dimen.b)
        tvName.text = item.title
        // The resource text, "ID:" and the number are joined with no separator added between them.
        tvUid.text = ResUtils.getString(R.string.K0) + "ID:" + item.masterUserNo
        // The lambda reads deleteListener when tapped, not when bound, so a listener set or
        // cleared later still applies to rows already on screen; with null the tap does nothing.
        ivDelete.setOnClickListener { deleteListener?.onDelete(item) }
        ivCover.setOnClickListener { view: View ->
            SC.getService(IUserModuleSvr::class.java).showUserInfo(view.context, item.uid)
        }
    }

    fun setOnDeleteListener(listener: OnDeleteListener?) {
        deleteListener = listener
    }

    interface OnDeleteListener {
        fun onDelete(item: MyHostRoom)
    }
}
