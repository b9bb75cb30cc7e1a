package com.netease.nim.uikit.sayhi

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.RecentContact
import kotlin.comparisons.compareValues

/**
 * 打招呼会话列表
 */

class SayHiRecentContact : RecentContact{

    var strangerList: MutableList<RecentContact>? = ArrayList()
        set(value) {
            // The list is sorted in place, so the caller's list is reordered too. Times 5, 9, 7
            // become 9, 7, 5, newest first.
            field = value;
            if(value!=null && value.size>1){
                value.sortWith(Comparator{ recentContact1, recentContact2 ->
                    return@Comparator compareValues(recentContact2.getTime(), recentContact1.getTime())
                })
            }
        }
        get() {
            // Assigning null keeps null stored, but reads always yield a new empty list.
            if (field == null) {
                return ArrayList()
            }
            return field
        }


    /**
     * After sorting, this is the oldest entry by time, and every delegating member reads or writes
     * it. On an empty list, last() throws NoSuchElementException.
     */
    private fun lastStranger(): RecentContact? {
        return strangerList?.last()
    }

    override fun getAttachment(): MsgAttachment? {
        return lastStranger()?.attachment
    }

    override fun getContactId(): String? {
        return lastStranger()?.contactId
    }

    override fun getContent(): String? {
        return lastStranger()?.content
    }

    override fun getExtension(): MutableMap<String, Any>? {
        return lastStranger()?.extension
    }

    override fun setExtension(hashMap: MutableMap<String, Any>?) {
        lastStranger()?.extension = hashMap
    }

    override fun getFromAccount(): String? {
       return lastStranger()?.fromAccount
    }

    override fun getFromNick(): String? {
        return lastStranger()?.fromNick
    }

    override fun getMsgStatus(): MsgStatusEnum? {
        return lastStranger()?.msgStatus
    }

    override fun setMsgStatus(msgStatusEnum: MsgStatusEnum?) {
        lastStranger()?.msgStatus = msgStatusEnum
    }

    override fun getMsgType(): MsgTypeEnum? {
        return lastStranger()?.msgType
    }

    override fun getRecentMessageId(): String? {
        return lastStranger()?.recentMessageId
    }

    override fun getSessionType(): SessionTypeEnum? {
        return lastStranger()?.sessionType
    }

    override fun getTag(): Long {
        return lastStranger()?.tag ?: 0
    }

    override fun setTag(l: Long) {
        lastStranger()?.tag = l
    }

    override fun getTime(): Long {
        return lastStranger()?.time ?: 0L
    }

    override fun getUnreadCount(): Int {
        // Unread counts are summed across all strangers. An empty list gives 0.
        var unreadCount=0
        strangerList?.forEach {
            unreadCount+=it.unreadCount
        }
        return unreadCount
    }

    override fun setLastMsg(iMMessage: IMMessage?): Boolean {
        return lastStranger()?.setLastMsg(iMMessage) ?: false
    }

}
