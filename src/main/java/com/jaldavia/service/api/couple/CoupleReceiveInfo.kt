/*
 * Describes a received couple gift: sender, receiver, gift, declaration and relation. It is an
 * immutable Serializable record.
 */
package com.jaldavia.service.api.couple

import java.io.Serializable

/**
 * Only declaration, giftName and language may be null. Every other field must be passed at
 * construction, since none has a default.
 */
data class CoupleReceiveInfo(
    val avatar: String,
    val cpId: Long,
    val giftUrl: String,
    val receiverAvatar: String,
    val nick: String, //接受者昵称
    val declaration: String?, //宣言
    val giftName: String?, //礼物名称
    val giftNum: Int, //礼物数量
    val receiveNick: String,
    val receiveUid: Long,
    val receiveAvatar: String,
    val sendUid: Long,
    val sendNick: String,
    val sendAvatar: String,
    val relationId: Long,
    val relationType: Int,
    val relationState: Int,
    val language: String?,
    val goldPrice: Int,
) : Serializable
