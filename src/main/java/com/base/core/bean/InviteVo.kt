package com.base.core.bean

import java.io.Serializable

/**
 * relationState and relationType default to 1 rather than 0. The ids and giftNum default to 0, so
 * 0 reads as unset there.
 */
data class InviteVo(
        var declaration: String? = null,//邀请宣言
        var giftName: String? = null,//礼物名称
        var giftNum: Int = 0,//礼物数量
        var giftUrl: String? = null,//礼物图片
        var language: String? = null,
        var receiveAvatar: String? = null,//被邀请人头像
        var receiveNick: String? = null,//被邀请人昵称
        var receiveUid: Long = 0,//被邀请人id
        var relationId: Long = 0,//关系id
        var relationState: Int = 1,//关系状态
        var relationType: Int = 1,//关系类型
        var sendAvatar: String? = null,//邀请人头像
        var sendNick: String? = null,//邀请人昵称
        var sendUid: Long = 0,//邀请人id
        var isReceive: Boolean = false//是否领取
) : Serializable
