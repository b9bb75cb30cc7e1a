/*
 * Binds each AttentionInfo into a row of the attention list and loads the avatar as a circle. For
 * each row it picks whether the chat button or the in-room badge shows, and toggles the
 * verification, gender and SVIP views. Action-button and row clicks go to an optional
 * onClickListener registered through setItemListener. With none registered, those callbacks are
 * skipped, but the row still navigates and logs.
 */
package com.jaldavia.mobile.ui.message.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.core.user.bean.AttentionInfo
import com.base.core.utils.onSingleClick
import com.jaldavia.app.R
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.ui.svip.SvipLabelView
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.LogRoomOtherInfoAction
import com.jaldavia.service.api.im.IChatModuleSvr
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalvenix.core.util.JsonParserUtil

class AttentionListAdapter(attentionInfoList: List<AttentionInfo>) :
    BaseQuickAdapter<AttentionInfo, BaseViewHolder>(R.layout.item_attention_list, attentionInfoList) {

    /**
     * Optional callback receiver, read at click time, so a listener set after rows are bound still
     * receives their clicks.
     */
    private var listener: onClickListener? = null

    override fun convert(helper: BaseViewHolder, item: AttentionInfo?) {
        if (item == null) {
            return
        }
        val chatBtn = helper.getView<ImageView>(R.id.chat_btn)
        val hasInRoom = helper.getView<TextView>(R.id.status_btn)
        val validInfo = helper.getView<ImageView>(R.id.valid_icon)
        val headImg = helper.getView<ImageView>(R.id.avatar_iv)
        val ageTv = helper.getView<TextView>(R.id.age_tv)
        val signTv = helper.getView<TextView>(R.id.sign_tv)
        val haveIV = helper.getView<ImageView>(R.id.gender_iv)
        val svipLabelView = helper.getView<SvipLabelView>(R.id.svip_label)
        svipLabelView.setTextSize(8f)
        // This one uid gets neither the chat button nor the in-room badge, whatever its
        // isHasInRoom value, and is given no chat click handler.
        if (item.uid == 500001L) {
            chatBtn.visibility = View.GONE
            hasInRoom.visibility = View.GONE
        } else if (item.isHasInRoom) { //处于房间中
            hasInRoom.visibility = View.VISIBLE
            chatBtn.visibility = View.GONE
        } else {
            chatBtn.visibility = View.VISIBLE
            hasInRoom.visibility = View.GONE
            chatBtn.onSingleClick {
                SC.get(IChatModuleSvr::class.java)
                    .startP2PSession(chatBtn.context, item.uid.toString())
            }
        }
        if (item.isValid) {
            validInfo.visibility = View.VISIBLE
        } else {
            validInfo.visibility = View.GONE
        }
        helper.setText(R.id.nick_tv, item.nick)
            .setOnClickListener(R.id.action_btn) {
                if (listener != null) {
                    listener!!.onItemAction(item)
                }
            }
        // Gender 1 shows the male icon and 2 the female icon. Any other value hides the icon with
        // INVISIBLE, so it keeps its space in the row.
        when (item.gender) {
            1 -> {
                haveIV.background = mContext.resources.getDrawable(R.drawable.ic_gender_male)
                haveIV.visibility = View.VISIBLE
            }

            2 -> {
                haveIV.setBackground(mContext.resources.getDrawable(R.drawable.ic_gender_female))
                haveIV.setVisibility(View.VISIBLE)
            }

            else -> {
                haveIV.visibility = View.INVISIBLE
            }
        }
        ageTv.text = item.age.toString()
        // Falls back to the region when the signature is null or empty, and to an empty string
        // when the region is null too. For example, signature "" with region null shows nothing.
        signTv.text = if (TextUtils.isEmpty(item.signature)) item.region ?: "" else item.signature
        helper.itemView.setOnClickListener {
            //在房间中则进入房间，否则查看用户信息
            if (item.uid > 0 && item.isHasInRoom) {
                val params = HashMap<String, Any>()
                params["enter_scene"] = "关注列表"
                if (listener != null) {
                    listener!!.onEnterRoom(item)
                }
                CommonConstant.exitRoomWithParams(item.uid, params)
            } else {
                SC.get(IUserModuleSvr::class.java).showUserInfo(mContext, item.uid)
            }
            // Runs after either branch, so every row click logs one event carrying the item's room
            // uid.
            val ctrl =
                SC.get(IAppSvr::class.java).logCtrl
            ctrl.tryLogEvents(
                "100005",
                JsonParserUtil.toJson(LogRoomOtherInfoAction("38", item.getRoomUid()))
            )
        }
        ImageLoadUtils.loadCircleImage(mContext, item.avatar, headImg)
        // The label is hidden when the level is zero or less, but setLevel still runs with the
        // item's values.
        svipLabelView.visibility = if (item.svipLevel > 0) View.VISIBLE else View.GONE
        svipLabelView.setLevel(item.svipLevel, item.svipLevelName)
    }

    fun setItemListener(itemListener: AttentionListAdapter.onClickListener?) {
        listener = itemListener
    }

    interface onClickListener {
        fun onItemAction(attentionInfo: AttentionInfo?)
        fun onEnterRoom(attentionInfo: AttentionInfo?)
    }
}
