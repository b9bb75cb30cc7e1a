/*
 * Room invite that holds id, avatar, name, uid and room type, written and read under the same five
 * keys.
 */
package com.base.core.im.custom.bean

import com.alibaba.fastjson.JSONObject

class InviteToEnterRoom2Attachment(val f: Int, val s: Int) : CustomAttachment(f, s) {

	var id: Long = 0
	var avatar: String? = null
	var name: String? = null
	var uid: Long = 0
	var type = 0 // 房间类型

	override fun packData(): JSONObject {
		val jsonObject = JSONObject()
		jsonObject.put("id", id)
		jsonObject.put("avatar", avatar)
		jsonObject.put("name", name)
		jsonObject.put("uid", uid)
		jsonObject.put("type",type)
		return jsonObject
	}

	override fun parseData(data: JSONObject?) {
		// super.parseData is not called here. Absent numbers become 0 and absent strings become
		// null, so every parse overwrites all five fields.
		if (data != null) {
			id = data.getLong("id") ?: 0L
			avatar = data.getString("avatar")
			name = data.getString("name")
			uid = data.getLong("uid") ?: 0L
			type = data.getIntValue("type")
		}
	}
}
