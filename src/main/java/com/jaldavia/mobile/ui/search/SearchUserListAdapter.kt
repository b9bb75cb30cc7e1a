/*
 * Binds found users into rows that show the avatar, nick, ID, age, a valid badge, an in-room label
 * and a gender icon. Tapping the row opens the user's profile and logs event action "32". Tapping
 * the in-room label calls enterRoom, which asks for the user's current room and logs action "33"
 * with the room details.
 */
package com.jaldavia.mobile.ui.search

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jaldavia.app.R
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.app.log.LogRoomInfo
import com.jaldavia.service.api.app.log.LogRoomInfoAction
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.bean.UserBaseInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.dalvenix.core.util.JsonParserUtil

class SearchUserListAdapter(data: MutableList<UserBaseInfo>?) :
    BaseQuickAdapter<UserBaseInfo, BaseViewHolder>(R.layout.p0, data) {

    override fun convert(holder: BaseViewHolder, item: UserBaseInfo) {
        val avatar = holder.getView<ShapeableImageView>(R.id.h)
        ImageLoadUtils.loadDefaultImage(mContext, item.avatar, avatar)

        val nick = holder.getView<TextView>(R.id.lb)
        val idTv = holder.getView<TextView>(R.id.d8)
        val validView = holder.getView<ImageView>(R.id.s8)
        // 房间
        val inroom = holder.getView<TextView>(R.id.w8)
        val ageTv = holder.getView<TextView>(R.id.u8)
        nick.text = item.nick
        idTv.text = "ID:${item.userNo}"
        ageTv.text = item.age.toString()

        // Both visibility flags are set on every bind, since recycled holders keep the state of
        // the previous row.
        if (item.valid) {
            validView.visibility = View.VISIBLE
        } else {
            validView.visibility = View.GONE
        }
        if (item.hasInRoom) {
            inroom.visibility = View.VISIBLE
        } else {
            inroom.visibility = View.GONE
        }
        val gender = holder.getView<ImageView>(R.id.t8)
        // Gender 2 gets drawable D; every other value, including unknown ones, gets C.
        if (item.gender == 2) {
            gender.setImageResource(R.drawable.D)
        } else {
            gender.setImageResource(R.drawable.C)
        }
        holder.getView<TextView>(R.id.lb).text = item.nick
        // A new listener replaces the old one on each bind, so a recycled row enters the room of
        // the item it now shows.
        inroom.setOnClickListener {
            enterRoom(item)
        }

        holder.setOnClickListener(R.id.E2) { view ->
            SC.getService(IUserModuleSvr::class.java).showUserInfo(view.context, item.uid)
            // Both taps log under event id "100002"; the action string in the JSON tells them
            // apart.
            SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100002",
                JsonParserUtil.toJson(BaseLogAction("32"))
            )
        }
    }


    private fun enterRoom(item: UserBaseInfo) {
        val userModule = SC.getService(IUserService::class.java).mgr
        // The room the user is in is asked for, with the search screen as the entry scene.
        userModule.queryUserInRoom(
            item.uid, false, hashMapOf<String, Any>(
                "enter_scene" to "搜索"
            )
        )

        // The second LogRoomInfo field is 2 when item.type is 1 and 1 for any other type; the
        // remaining numbers are the same on every call.
        val data = LogRoomInfoAction(
            "33", LogRoomInfo(
                item.roomId, if (item.type == 1) 2 else 1, 0, 0, item.uid,
                -1, 0, 0
            )
        )
        SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents(
            "100002", JsonParserUtil.toJson(data)
        )
    }
}
