package com.jaldavia.service.api.home.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 * One message of the square chat: a gift (type 2) or a chat line, which the list retypes to 3 when
 * the current user sent it and to 1 otherwise. The type is the list's item type.
 */
class HomeTalkInfo : Serializable, MultiItemEntity {
    var type: Int = 0
    var sendUid: Long = 0
    var sendNick: String? = null
    var sendAvatar: String? = null
    var sendGender: Int = 0
    var sendGuessRankColor: String? = null
    var receiveUid: Long = 0
    var receiveNick: String? = null
    var receiveAvatar: String? = null
    var receiveGender: Int = 0
    var receiveGuessRankColor: String? = null
    var content: String? = null
    var giftName: String? = null
    var giftNumber: Int = 0
    var giftUrl: String? = null
    var sendTime: Long = 0
    var roomUid: Long = 0
    var isHasInRoom: Boolean = false
    var wealthLevel: Int = 0
    var charmLevel: Int = 0

    override fun getItemType(): Int = type
}
