/*
 * Holds one dress-up item's data as a GiftWallModel subtype, and turns two integer codes into
 * boolean flags.
 */
package com.jaldavia.service.api.gift.bean

/**
 * Only the nullable strings and positionType have defaults, so every other field must be supplied.
 * type is var and can change after construction.
 */
data class DressUpGift(
    val createTime: String? = null,
    val customizeBg: Int,
    val days: Int,
    val daysRemaining: Int,
    val endTime: String? = null,
    val hasDefault: Int,
    val isPurse: Int,
    val pic: String? = null,
    val renewType: Int,
    val startTime: String? = null,
    val state: Int,
    val bgPicUrl: String? = null,
    val allowPurse: Boolean,
    val bubbleName: String? = null,
    val bubbleStatus: Int,
    val buyType: Int,
    val edgeInsets: String? = null,
    val hasVggPic: Boolean,
    val isTimeLimit :Boolean,
    val leftLevel: Int,
    val markPic: String? = null,
    val nobleLevel: Int,
    val originUrl : String? = null,
    var type: Int,
    val entranceName: String? = null,
    val entranceStatus: Int,
    val marginLeft: Double,
    val headdressStatus: Int,
    val headwearName: String? = null,
    val vggUrl : String? = null,
    val positionType: Int = 0
) : GiftWallModel() {
    /**
     * True only when customizeBg is exactly 1; 0, 2 or any other value gives false.
     */
    val isCustomBg: Boolean
        get() = customizeBg == 1

    /**
     * Derived from isPurse, not stored. It is true only for 2, so isPurse 1 gives false.
     */
    val isWeared: Boolean
        get() = isPurse == 2
}
