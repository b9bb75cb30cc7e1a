package com.jaldavia.service.api.couple

import androidx.annotation.Keep

@Keep
data class CpRelation(
    /**
     * 接受时间的时间戳
     * 单位ms
     */
    val acceptTimeMs: Long,
    /**
     * 表白语
     */
    val declaration: String,
    /**
     * 是否已被双方删除
     */
    val frozen: Int,
    /**
     * 等级
     */
    val level: Int,
    /**
     * 等级上限
     */
    var levelTop: Int,
    /**
     * cp昵称
     */
    val nick: String?,
    /**
     * 与我结为cp的对方uid
     */
    val otherUid: Long,
    /**
     * 专属特权
     */
    val privilegeInfo: PrivilegeInfo?,
    /**
     * 表白单id
     */
    val relationId: Long,
    /**
     * 表白类型：
     * 发起表白类型 1夫妻 2兄弟 3闺蜜
     */
    val relationType: Int,
    /**
     * 甜蜜点数量
     */
    val sweetPoints: Int,
    /**
     * 相识天数
     */
    val togetherDays: Int,
    val tokenGift: String? = null,
    /**
     * 邀请用户的id
     */
    val uidFrom: Long,
    /**
     * 接受用户的id
     */
    val uidTo: Long,
    /**
     * 邀请人信息
     */
    val userFrom: CoupleInfo,
    /**
     * 接受人信息
     */
    val userTo: CoupleInfo
)
