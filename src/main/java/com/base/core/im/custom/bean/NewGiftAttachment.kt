/*
 * New gift notice with a description and a picture URL; it can be parsed, but packData returns
 * null.
 */
package com.base.core.im.custom.bean

import com.alibaba.fastjson.JSONObject

class NewGiftAttachment(f: Int, s: Int) : CustomAttachment(f, s) {

	var desc: String? = null

	var picUrl: String? = null

	override fun packData(): JSONObject? {
		return null
	}

	override fun parseData(data: JSONObject?) {
		// Both fields are overwritten, with null for a missing key, and super.parseData is not
		// called.
		if (data != null) {
			desc = data.getString("desc")
			picUrl = data.getString("picUrl")
		}
	}

	override fun toString(): String {
		return "NewGiftAttachment{" +
				"desc=" + desc +
				", picUrl=" + picUrl +
				'}'
	}
}
