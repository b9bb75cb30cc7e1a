/*
 * Guardian notice for a gift wall whose fields are filled only by parseData; there is no packData
 * override.
 */
package com.base.core.im.custom.bean

import com.alibaba.fastjson.JSONObject

class GiftWallGuardianAttachment(msgKind: Int, customType: Int) : CustomAttachment(msgKind, customType) {

	var giftGoldPrice: Long = 0
		private set
	/**
	 * 礼物name
	 */
	var giftName: String? = null
		private set

	/**
	 * 礼物图片
	 */
	var giftPicUrl: String? = null
		private set

	var guardianAvatar: String? = null
		private set
	var guardianSendCount = 0
		private set
	var guardianNick = ""
		private set

	override fun parseData(data: JSONObject?) {
		super.parseData(data)
		if (data != null) {
			// Price, nick and avatar keep their previous values when their key is absent. giftName
			// and giftPicUrl become null, and guardianSendCount becomes 0 through getIntValue.
			data.getLong("giftGoldPrice")?.let { giftGoldPrice = it }
			guardianSendCount = data.getIntValue("guardianSendCount")
			giftName = data.getString("giftName")
			giftPicUrl = data.getString("giftPicUrl")
			data.getString("guardianNick")?.let { guardianNick = it }
			data.getString("guardianAvatar")?.let { guardianAvatar = it }
			data.getString("guardianAvatar")?.let { guardianAvatar = it }
		}
	}
}
