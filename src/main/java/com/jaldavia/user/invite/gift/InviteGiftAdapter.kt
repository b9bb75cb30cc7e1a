/*
 * Binds each invite gift to a row showing its icon, name, progress count, description and state
 * image. Tapping the state image calls receiveGift. That method sends a receive request through
 * the user service's invite controller only when the gift's state is 1; any other state does
 * nothing.
 */
package com.jaldavia.user.invite.gift

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.bean.invite.InviteGift
import com.jaldavia.user.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class InviteGiftAdapter(data: List<InviteGift>) :
    BaseQuickAdapter<InviteGift, BaseViewHolder>(R.layout.o1, data) {

    override fun convert(helper: BaseViewHolder, item: InviteGift) {
        val packIcon = helper.getView<ImageView>(R.id.j8)
        val packName = helper.getView<TextView>(R.id.va)
        val packNumber = helper.getView<TextView>(R.id.k8)
        val content = helper.getView<TextView>(R.id.h8)
        val giftState = helper.getView<ImageView>(R.id.i8)
        ImageLoadUtils.loadImageAuto(mContext,item.packIcon,packIcon)
        packName.text = item.packName
        // The count is shown as current over total in full-width parentheses and passed as the
        // string resource's argument; for example, 2 of 5 gives （2/5）.
        packNumber.text = mContext.getString(R.string.a1, "（${item.currentNumber}/${item.packNumber}）");
        content.text = item.content
        // States 0 and 1 each have their own image, and any other value falls back to a third.
        when (item.state) {
            0 -> {
                giftState.setImageResource(R.drawable.t0)
            }
            1 -> {
                giftState.setImageResource(R.drawable.u0)
            }
            else -> {
                giftState.setImageResource(R.drawable.s0)
            }
        }
        giftState.setOnClickListener { v->
            receiveGift(item,v)
        }
    }

    private fun receiveGift(item: InviteGift, v: View) {
        if (item.state != 1){
            return
        }
        SC.getService(IUserService::class.java).mgr.inviteCtrl.receiveInviteGift(item.id.toString())
    }

}
