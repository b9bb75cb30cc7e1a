/*
 * Title award notice parsed from picUrl, desc, webUrl and titleId, with no packData override.
 */
package com.base.core.im.custom.bean

import com.alibaba.fastjson.JSONObject

class TitleGetAttachment(msgKind: Int, customType: Int) : CustomAttachment(msgKind, customType) {

	var pic: String? = null
	var desc: String? = null
	var webUrl: String? = null
		private set
	var titleId: Long = 0

	override fun parseData(data: JSONObject?) {
		super.parseData(data)
		if (data != null) {
			// The picUrl key fills pic, and every field is overwritten, with null or 0 for missing
			// keys.
			pic = data.getString("picUrl")
			desc = data.getString("desc")
			webUrl = data.getString("webUrl")
			titleId = data.getLong("titleId") ?: 0L
		}
	}
}
