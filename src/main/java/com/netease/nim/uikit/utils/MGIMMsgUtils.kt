/*
 * Keeps per-conversation disturb settings in memory and turns a recent contact's last message into
 * summary text. Disturb entries sit in disturbMap under a key built from the signed-in user's uid
 * and a receiver uid. setReceiverUid must run first, so that the reads and writes below reach the
 * open conversation's entry. canSendChat both answers and changes that entry, counting down a
 * message allowance, while recoverSet lifts the limit and clearDisturbUid drops an entry for any
 * receiver. descOfMsg and getMsgContentFromRecentContact map a message type, and for custom
 * messages the attachment class, to display text.
 */
package com.netease.nim.uikit.utils

import android.widget.EditText

import com.base.core.im.custom.bean.GroupSystemMsgAttachment
import com.base.core.im.custom.bean.NoticeAttachment
import com.base.core.im.custom.bean.RedEnvelopeAttachment
import com.base.core.im.custom.bean.ReportAttachment
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.bean.DisturbInfo
import com.netease.nim.uikit.R
import com.netease.nim.uikit.session.helper.TeamNotificationHelper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact

/**
 * 功能模块：消息相关的辅助类
 */
object MGIMMsgUtils {
    /**
     * Entries are keyed "<own uid>_<receiver uid>" and held only in memory by this singleton
     * object.
     */
    private var disturbMap: MutableMap<String, DisturbInfo> = LinkedHashMap()
    /**
     * Stays empty until setReceiverUid runs, so earlier lookups use the empty key.
     */
    private var currentKey: String = ""

    fun hasDisturb() = disturbMap.containsKey(currentKey)

    fun setDisturb(disturbInfo: DisturbInfo) {
        // Stores the caller's object itself, so later changes made by canSendChat and recoverSet
        // are also visible through the caller's reference.
        disturbMap[currentKey] = disturbInfo
    }

    /**
     * -1 means no entry exists for the current conversation.
     */
    fun getDisturbType(): Int {
        disturbMap.containsKey(currentKey).let {
            if (it) {
                return disturbMap[currentKey]?.type ?: -1
            }
            return -1
        }
    }

    fun getDisturbLocalMsgNum(): Int {
        try {
            disturbMap.containsKey(currentKey).let {
                if (it) {
                    return disturbMap[currentKey]?.msgNum ?: 0
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * For example, own uid 100 and receiverUid 200 give the key "100_200".
     */
    fun setReceiverUid(receiverUid: Long) {
        currentKey =
            "${
                SC.get(IUserService::class.java).getProfile().getUserInfo().getUid()
            }" + "_${receiverUid}"
    }

    /**
     * No entry, an unknown type or an exception all mean sending is allowed. Pass addCount as true
     * only for a real send, since only that spends the allowance.
     */
    fun canSendChat(addCount: Boolean = false): Boolean {
        try {
            if (disturbMap.containsKey(currentKey)) {
                disturbMap[currentKey]?.let {
                    when (it.type) {
                        2 -> {
                            // Type 2 allows a limited count: msgNum 1 with addCount allows this
                            // send and leaves 0, so the next call falls to the else branch.
                            if (it.msgNum != null && it.msgNum!! > 0) {
                                if (addCount) {
                                    it.msgNum = it.msgNum!!.minus(1)
                                }
                                return true
                            } else {
                                // An exhausted or missing count turns the stored entry into type
                                // 3, so later calls refuse without checking msgNum until
                                // recoverSet or setDisturb changes it.
                                it.type = 3
                                return false
                            }
                        }

                        1 -> {
                            return true
                        }

                        3 -> {
                            return false
                        }

                        else -> {
                            return true
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return true
    }

    /**
     * Type 1 is always allowed by canSendChat. msgNum is left unchanged, and nothing happens when
     * there is no entry.
     */
    fun recoverSet() {
        try {
            if (disturbMap.containsKey(currentKey)) {
                disturbMap[currentKey]?.let {
                    if (it.type != 1) {
                        it.type = 1
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Builds the key from the given receiver instead of using currentKey, so the entry for any
     * conversation can be dropped.
     */
    fun clearDisturbUid(receiverUid: String) {
        try {
            val key =
                "${
                    SC.get(IUserService::class.java).getProfile().getUserInfo()
                        .getUid()
                }" + "_${receiverUid}"
            if (disturbMap.containsKey(key)) {
                disturbMap.remove(key)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun descOfMsg(recent: RecentContact): String? {
        // Text uses the stored content directly; every other type goes through
        // getMsgContentFromRecentContact with the contact's own attachment.
        return if (recent.msgType == MsgTypeEnum.text) recent.content else getMsgContentFromRecentContact(
            recent.attachment,
            recent
        )
    }

    /**
     * Builds the summary text shown for a recent contact's last message.
     */
    fun getMsgContentFromRecentContact(attachment: MsgAttachment?, recent: RecentContact?): String? {
        // A null recent gives a null type, which lands in the else branch and returns the generic
        // new-message text.
        return when (recent?.msgType) {
            MsgTypeEnum.text -> recent?.content
            MsgTypeEnum.image -> ResUtils.getString(R.string.chat_picture_text)
            MsgTypeEnum.video -> ResUtils.getString(R.string.chat_video_text)
            MsgTypeEnum.audio -> ResUtils.getString(R.string.chat_audio_text)
            MsgTypeEnum.location -> ResUtils.getString(R.string.chat_position_text)
            MsgTypeEnum.file -> ResUtils.getString(R.string.chat_file_text)
            MsgTypeEnum.tip -> {
                val uuidList = ArrayList<String>()
                recent?.let {
                    uuidList.add(it.recentMessageId)
                }

                // This is the blocking query, so it runs on the calling thread. The tip's own
                // content is used when found, otherwise the generic notice text.
                NIMClient.getService(MsgService::class.java)
                    .queryMessageListByUuidBlock(uuidList)?.run {
                        if (this.isNotEmpty()) {
                            this[0].content
                        } else ResUtils.getString(R.string.chat_notice_text)
                    } ?: run {
                    ResUtils.getString(R.string.chat_notice_text)
                }
            }

            MsgTypeEnum.notification -> {
                // Only team notification attachments get descriptive text; any other attachment
                // gives an empty string.
                if (recent!!.attachment is NotificationAttachment) {
                    TeamNotificationHelper.getTeamNotificationText(
                        recent.contactId,
                        recent.fromAccount,
                        recent.attachment as NotificationAttachment
                    )
                } else ""
            }

            MsgTypeEnum.avchat -> {
                ""
            }

            MsgTypeEnum.robot -> ResUtils.getString(R.string.chat_robot_text)
            MsgTypeEnum.custom -> {
                when (attachment) {
                    is RedEnvelopeAttachment -> {
                        ResUtils.getString(R.string.common_family_channel_you_recv_a_red_envelope)
                    }

                    //系统消息
                    is GroupSystemMsgAttachment -> {
                        attachment.msg?.let { msg ->
                            ResUtils.getString(R.string.common_language_default)?.let { key ->
                                msg[key] is String
                            }
                        }
                        // System messages always show the generic new-message text.
                        ResUtils.getString(R.string.common_receive_new_message_tips)
                    }

                    is NoticeAttachment -> {
                        // Falls back from title to desc to the generic text.
                        attachment.title ?: attachment.desc ?: ResUtils.getString(R.string.common_receive_new_message_tips)
                    }

                    is ReportAttachment -> {
                        attachment.content ?: ResUtils.getString(R.string.common_receive_new_message_tips)
                    }

                    else -> ResUtils.getString(R.string.common_receive_new_message_tips)
                }
            }

            else -> ResUtils.getString(R.string.common_receive_new_message_tips)
        }
    }

    /**
     * The extension's filter reads this object's disturb state for the current conversation.
     */
    fun disableEmoji(editText: EditText) {
        editText.disableEmoji()
    }
}
