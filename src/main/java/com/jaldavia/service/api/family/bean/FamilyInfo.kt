/*
 * Holds one family's profile as an immutable value: text fields, level and prestige numbers,
 * member and depot lists, and medal images. Every field defaults to null, zero or false, so an
 * instance can be built from any subset of values.
 */
package com.jaldavia.service.api.family.bean

import androidx.annotation.Keep

@Keep
data class FamilyInfo(
    val avatar: String? = null,
    val bulletin: String? = null,
    val declaration: String? = null,
    val depotList: List<FamilyRepoInfo>? = null,
    val familyId: Long = 0,
    val id: Long = 0,
    val isPrepare: Boolean = false,
    val isRead: Boolean = false,
    val joinStint: Int = 0,
    val level: Int = 0,
    val nextLevel: Int = 0,
    val memberList: List<FamilyMember>? = null,
    val memberMessage: String? = null,
    val memberQuantity: Int = 0,
    val monthRank: String? = null,
    val name: String? = null,
    val nextLevelDistance: Long = 0,
    val nextLevelTotal: Long = 0,
    val prepareLaveTime: Int = 0,
    val prepareMember: Int = 0,
    val preparePrestige: Int = 0,
    val prestigeTotal: Long = 0,
    val roleType: Int = 0,
    val totalRank: String? = null,

    /** 家族成员头像 */
    val memberAvatarList: List<String>? = null,

    /** 家族仓库图片 */
    val depotImageList: List<String>? = null,

    /** 是否佩戴了家族勋章-true佩戴-false未佩戴-默认false*/
    val isWearMedal: Boolean = false,

    /** 家族勋章图片 */
    val medalPictureList: List<String>? = null,
    val recentMedal: String? = null
) {
}
