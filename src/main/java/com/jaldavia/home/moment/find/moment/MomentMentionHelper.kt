/*
 * Keeps one mention adapter bound to a horizontal RecyclerView. The first showMentions call
 * creates the adapter and wires its clicks, later calls only replace its data, and reset drops it
 * so the next call builds a fresh adapter and layout manager. getMentionUsers returns the
 * adapter's current list, or null before the first show and after reset.
 */
package com.jaldavia.home.moment.find.moment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jaldavia.core.service.SC
import com.jaldavia.home.moment.find.moment.edit.MomentMentionAdapter
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.service.api.user.bean.UserBaseInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelridor.xchat_framework.util.ListUtils

class MomentMentionHelper() {
    private var adapter: MomentMentionAdapter? = null
    private var onEmpty: (() -> Unit)? = null
    fun getMentionUsers(): List<UserBaseInfo>? {
        return adapter?.data
    }

    fun reset() {
        onEmpty = null
        adapter = null
    }

    fun showMentions(data: MutableList<UserBaseInfo>, view: RecyclerView) {
        // Visibility follows the incoming list, so an empty list hides the view even while an
        // adapter exists.
        if (ListUtils.isEmpty(data)) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
        }
        if (adapter == null) {
            adapter = MomentMentionAdapter(data as MutableList<UserBaseInfo?>)
            view.layoutManager = WrapContentLLManager(view.context, RecyclerView.HORIZONTAL)
            view.adapter = adapter
            adapter?.setOnItemClickListener { adapter, _, position ->
                val userInfo = adapter.data[position] as UserBaseInfo
                SC.get(IUserModuleSvr::class.java).showUserInfo(
                    view.context, userInfo.uid,
                    1
                )
            }
            // Removing the last entry hides the list and invokes onEmpty if one is set.
            adapter?.setPositionClickListener {
                adapter?.remove(it)
                if (adapter == null || ListUtils.isEmpty(adapter!!.data)) {
                    view.visibility = View.GONE
                    onEmpty?.invoke()
                }
            }
        } else {
            adapter?.setNewData(data)
        }
    }


}
