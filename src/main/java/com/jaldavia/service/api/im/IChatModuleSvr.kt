/*
 * Declares the chat module's routable service contract: opening private and group chat pages,
 * supplying message fragments, querying and toggling group do-not-disturb, setting up the IM
 * client and registering recent-contact listeners. Asynchronous answers come back through nullable
 * success and failure callbacks rather than return values.
 */
package com.jaldavia.service.api.im

import android.content.Context
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.base.core.route.IBaseRoute
import com.jaldavia.service.api.im.bean.CommonImInfo

interface IChatModuleSvr: IBaseRoute {
    /**
     * chat im 模块需要跳转的页面
     * */
    fun startP2PReport(context: Context, uid: String?)
    fun startP2PSession(context: Context, uid: String?, bundle: Map<String?, Any?>?)
    /**
     * Kotlin applies the false default at call sites, and overriding implementations cannot
     * declare their own default for this parameter.
     */
    fun startGroupSession(context: Context, groupId: String?, justShowRedEnvelopeMsg: Boolean = false)
    fun startP2PSession(context: Context, uid: String?)
    fun resumeChatPage(content: Context)
    fun getMsgFragment(): Fragment
    fun getMessageFragment(context : Context? ,chatType : Int,account : String,pageType: Int): Fragment?
    fun showInviteUserOptionDialog(context: Context?)
    fun delGroupMsgRecord(teamId: String)
    fun getPrivateChatName(account: String): String?
    fun clearDisturbUid(uid: Long)
    /**
     * Either callback may be null, so the boolean result or error code reaches the caller only
     * through a non-null callback.
     */
    fun isGroupSetNotDisturb(teamId : String , sucCB: ((value: Boolean) -> Unit?)?, failCB: ((code: Int, message: Throwable?) -> Unit?)?) // 是否开启了消息免打扰

    fun setGroupNotDisturb(teamId : String,notDisturb: Boolean,sucCB: ((value: Boolean?) -> Unit?)?,failCB: ((code: Int, message: Throwable?) -> Unit?)?) // 设置免打扰
    fun initNim(context: Context)
    fun initChatSessionCustomization()
    fun registerRecentContactChanged()
    fun unRegisterRecentContactChanged()

    fun unregisterIMChatListener()

    fun getLatestMsg(account : String,chatType : Int) : CommonImInfo?

    fun setTvDisplayRecentMsgContent(context: Context, tv: TextView, content: String)
    fun checkAndUpdateHasExchangeTag(sessionId : String,haseChat : Boolean)
    fun checkIfRedEnvelopeNotOpen(cb: ((value: Boolean) -> Unit?)?)
    fun refreshIMMessageFilter()
}
