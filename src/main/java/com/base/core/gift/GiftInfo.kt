/*
 * Holds one gift's display, price, purse and effect settings, and works as a multi-item list entry
 * through getItemType. checkAndUpdateExpired keeps userGiftPurseNum and expiredTimestamps in step.
 * It counts the leading expired timestamps by binary search, takes that count off the purse, then
 * drops those entries. Text is localized when read: giftName, giftIntroduceTxt and
 * giftIntroduceUrl all go through GiftUtl.getGiftName with a LanguageBean.
 */
package com.base.core.gift

import com.base.core.im.custom.bean.message.LanguageBean
import com.base.core.utils.GiftUtl
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class GiftInfo : Serializable, MultiItemEntity {
	@JvmField
	var giftId: Int = 0

	@JvmField
	var giftUrl: String? = null

	@JvmField
	var goldPrice: Long = 0

	/**
	 * 礼物名字
	 */
	var giftName: String? = null
		get() = GiftUtl.getGiftName(field, language)

	@JvmField
	var desc: String? = null

	@JvmField
	var descUrl: String? = null

	@JvmField
	var giftType: Int = 0

	/**
	 * The JVM getter is renamed because a plain getItemType() for this property would clash with
	 * the MultiItemEntity override below.
	 */
	@get:JvmName("itemTypeValue")
	var itemType: Int = 0

	override fun getItemType(): Int = itemType

	@JvmField
	var jumpType: Int = 0

	@JvmField
	var jumpUrl: String? = null

	@JvmField
	var isSelected: Boolean = false

	@JvmField
	var userGiftPurseNum: Long = 0

	var expiredTimestamps: MutableList<Long>? = null

	@JvmField
	var pushGiftType: Int = 0

	/**
	 * 豪运礼物
	 */
	@JvmField
	var isSuperLucky: Boolean = false

	var isDoubleHit = false
		private set

	var tabId: Int = 0

	var vggUrl: String? = null

	var magicId: Int = 0

	var mpFourUrl: String? = null

	var playType: Int = 0

	var language: LanguageBean? = null

	var hasEffect: Boolean = false

	var hasTimeLimit: Boolean = false

	@JvmField
	var ifCoundownGift: Int = 0

	var descLanguage: LanguageBean? = null

	var descUrlLanguage: LanguageBean? = null

	/**
	 * Fans club level
	 */
	@JvmField
	var fansClubLevel: Int = 0

	var hasExpressGift: Boolean = false

	var hasSoundEffects: Boolean = false

	var hasLatest: Boolean = false

	/**
	 * 用户所在区域
	 */
	@JvmField
	var region: String? = null

	var svipLevelName: String? = null
		private set

	var isWeekStar = false
		private set

	/**
	 * 判断并更新过期状态
	 * @param currentTime 当前时间戳
	 * @return 过期数量
	 */
	fun checkAndUpdateExpired(currentTime: Long = System.currentTimeMillis()): Int {
		val timestamps = expiredTimestamps ?: return 0
		if (timestamps.isEmpty()) return 0

		// 1. 计算过期数量（优化有序搜索）
		val expiredCount = calculateExpiredCount(timestamps, currentTime)

		// 2. 更新数据并清理过期项
		if (expiredCount > 0) {
			// The purse drops by one for each expired timestamp.
			userGiftPurseNum -= expiredCount
			removeExpiredItems(timestamps, expiredCount)
		}

		return expiredCount
	}

	/**
	 * 二分查找优化版：有序列表中快速定位过期数量
	 */
	private fun calculateExpiredCount(timestamps: List<Long>, currentTime: Long): Int {
		var left = 0
		var right = timestamps.size - 1
		// Stays at size when no entry is unexpired, so an all-expired list returns its full
		// length; otherwise it ends as the first unexpired index, which equals the expired count.
		var firstExpired = timestamps.size // 默认全部过期

		// 二分查找：找到第一个未过期的元素，其索引即过期数量
		while (left <= right) {
			val mid = (left + right) / 2
			val expireTime: Long? = timestamps[mid]
			// An entry counts as unexpired only when it is null or a nonzero time after
			// currentTime, and the search needs every expired entry to come before every unexpired
			// one. Example: [100, 200, 300] at 250 checks 200 (expired, left=2), then 300
			// (unexpired, result 2, right=1), and returns 2.
			if (expireTime == null || expireTime != 0L && expireTime > currentTime) {
				// 未过期：向前找更小的索引
				right = mid - 1
				firstExpired = mid // 当前mid可能是第一个未过期项
			} else {
				// 已过期（含为0的时间戳）：向后找更大的索引
				left = mid + 1
			}
		}
		return firstExpired
	}

	/**
	 * 从列表中移除过期项
	 */
	private fun removeExpiredItems(timestamps: MutableList<Long>, expiredCount: Int) {
		// 优化：减少迭代器开销，直接计算剩余项
		if (expiredCount > timestamps.size / 2) {
			// 如果过期项过多（超过一半），直接构建新列表更高效
			expiredTimestamps = timestamps.subList(expiredCount, timestamps.size).toMutableList()
			return
		}

		// 否则用迭代器移除前expiredCount个
		var i = 0
		// Removes the first expiredCount entries from the same list object in place, while the
		// branch above assigns a new list; with [100, 200, 300] and 2 expired, that branch leaves
		// [300].
		val iterator = timestamps.iterator()
		while (iterator.hasNext() && i < expiredCount) {
			iterator.next()
			iterator.remove()
			i++
		}
	}

	/**
	 * 获取列表中的第一个时间戳，无则为0
	 */
	val firstExpiredTimestamp: Long
		get() = expiredTimestamps?.firstOrNull() ?: 0

	/**
	 * Return the giftIntroduceTxt.
	 *
	 * @return the giftIntroduceTxt.
	 */
	val giftIntroduceTxt: String?
		get() = GiftUtl.getGiftName("", descLanguage)

	/**
	 * Return the giftIntroduceUrl.
	 *
	 * @return the giftIntroduceUrl.
	 */
	val giftIntroduceUrl: String?
		get() = GiftUtl.getGiftName("", descUrlLanguage)

}
