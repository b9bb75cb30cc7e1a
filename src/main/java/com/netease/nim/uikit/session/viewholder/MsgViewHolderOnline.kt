/*
 * Renders an open-room notice from another user as a chat bubble with their nick and avatar, and
 * passes that user's uid to CommonConstant.exitRoomWithParams on tap. Nick and avatar come from
 * the OpenRoomNoticeAttachment when its nick is set. Otherwise they are fetched from the NIM
 * UserService in a coroutine and applied on the main thread. The holder is its own click listener,
 * and onClick reads the attachment of whichever message is bound at tap time.
 */
package com.netease.nim.uikit.session.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.base.core.BaseApp
import com.base.core.im.custom.bean.OpenRoomNoticeAttachment
import com.jaldavia.app.R
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.nim.uikit.common.util.string.StringUtil
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.uinfo.UserService
import com.dalvenix.core.CoreUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MsgViewHolderOnline(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
    MsgViewHolderBase(adapter), View.OnClickListener {
    private var nick: TextView? = null
    private var avatar: ImageView? = null
    private var container: LinearLayout? = null


    override fun inflateContentView() {
        avatar = findViewById(R.id.iv_avatar)
        nick = findViewById(R.id.tv_nick)
        container = findViewById(R.id.ll_container)
    }

    override fun getContentResId(): Int {
        return R.layout.nim_message_item_online
    }

    override fun bindContentView() {
        val attachment = message.attachment
        if (attachment is OpenRoomNoticeAttachment) {
            val isNameKong = StringUtil.isEmpty(attachment.nick)
            if (!isNameKong) {
                nick?.text = BaseApp.gContext.getString(R.string.online_notice_nick_format, attachment.nick)
                ImageLoadUtils.loadDefaultImage(avatar?.context, attachment.avatar, avatar)
            } else {
                //附件中昵称为空时，从云信本地用户信息获取昵称和头像
                val boundMessage = message
                // The lookup runs in a GlobalScope coroutine. If no user info exists for the uid,
                // the nick and avatar are left as they were.
                GlobalScope.launch {
                    val userService = NIMClient.getService(
                        UserService::class.java
                    )
                    val userInfo = userService.getUserInfo(attachment.uid.toString())
                    if (userInfo != null) {
                        CoreUtils.runInMainThread {
                            // The holder may have been rebound to another message while the lookup
                            // ran. This check drops the stale result so one user's nick is not
                            // shown on another user's notice.
                            if (message !== boundMessage) return@runInMainThread
                            nick?.text = BaseApp.gContext.getString(R.string.online_notice_nick_format, userInfo.name)
                            ImageLoadUtils.loadDefaultImage(
                                avatar?.context,
                                userInfo.avatar,
                                avatar
                            )
                        }
                    }
                }
            }
            // The !! requires inflateContentView to have found ll_container, and it throws here if
            // the layout lacks that view.
            container!!.setOnClickListener(this)
        }
    }


    override fun onClick(v: View) {
        val attachment = message.attachment
        if (attachment is OpenRoomNoticeAttachment) {
            // The enter_scene entry passes a fixed label for this entry point along with the uid.
            val map: HashMap<String, Any> = HashMap()
            map["enter_scene"] = "私聊邀请"
            CommonConstant.exitRoomWithParams(attachment.uid, map)
        }
    }
}
