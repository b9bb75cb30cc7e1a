/*
 * Route-level contract for a chat service built on NetEase NIM types: login and logout, recent
 * contacts split into message and hello lists, unread counts, sending text and messages, and
 * clearing data. The interface only declares operations and imposes no call order itself.
 */
package com.jaldavia.service.api.chat

import com.base.core.BaseAction
import com.base.core.route.IBaseRoute
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact

interface IChatSvr : IBaseRoute {
    fun unregisterEvent()

    fun logout()

    fun login(account: String?, token: String?)

    fun isMsgListInit(): Boolean

    fun getMsgContacts(): MutableList<RecentContact>

    fun getHelloContacts(): MutableList<RecentContact>

    /**
     * Both parameters have defaults, so callers may omit either or both.
     */
    fun queryRecentContacts(type: Int = 0, isForce: Boolean = false)

    fun isLogin(): Boolean

    fun getHelloUnreadNum(): Int

    fun sendGroupChatTxt(text: String, account: String, type: Int, action: BaseAction)

    fun clearData()

    fun deleteRecentContact(recent: RecentContact)

    fun sortListDefault(list: MutableList<RecentContact>)

    fun greetingNewUserCacheCheck(uid: String?): Boolean

    /**
     * callback defaults to null, so callers may omit it; when given, it receives an Int.
     */
    fun sendMessage(message: IMMessage?, callback: ((Int) -> Unit)? = null)
}
