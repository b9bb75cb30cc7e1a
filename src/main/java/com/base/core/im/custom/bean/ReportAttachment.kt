/*
 * Report notice whose five fields are set only by parseData; there is no packData override.
 */
package com.base.core.im.custom.bean

import com.alibaba.fastjson.JSONObject

/**
 * 举报消息
 */
class ReportAttachment(msgKind: Int, customType: Int) : CustomAttachment(msgKind, customType) {

	var contentType = 0
		private set

	var content: String? = null
		private set

	var linkNameType = 0
		private set

	var linkName: String? = null
		private set

	var schemeRoute: String? = null
		private set


	override fun parseData(data: JSONObject?) {
		super.parseData(data)
		if (data != null) {
			// The two type codes fall back to 0 through getIntValue when absent, while the three
			// strings keep their previous values.
			contentType = data.getIntValue("contentType")
			data.getString("content")?.let { content = it }
			linkNameType = data.getIntValue("linkNameType")
			data.getString("linkName")?.let { linkName = it }
			data.getString("schemeRoute")?.let { schemeRoute = it }
		}
	}
}
