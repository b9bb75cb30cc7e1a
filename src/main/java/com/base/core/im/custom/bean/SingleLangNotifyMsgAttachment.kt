/*
 * Single-message notice whose msg goes out through packData and comes back through parseData under
 * the msg key.
 */
package com.base.core.im.custom.bean

import com.alibaba.fastjson.JSONObject

/**
 * 单语言的新通知消息
 */
class SingleLangNotifyMsgAttachment(msgKind: Int, customType: Int) : CustomAttachment(msgKind, customType) {

	/**
	 * 通知语的信息
	 */
	private var msg = ""

	fun msg(): String {
		return msg
	}

	override fun packData(): JSONObject {
		val json = JSONObject()
		json.put("msg", msg)
		return json
	}

	override fun parseData(data: JSONObject?) {
		super.parseData(data)
		if (data != null) {
			// A missing msg keeps the current text, which is empty by default.
			data.getString("msg")?.let { msg = it }
		}
	}
}
