/*
 * Carries a cp invite with an id, a message and an InviteVo, packed and parsed under the cpId, msg
 * and inviteVo keys. state is neither packed nor parsed and is set only from outside.
 */
package com.base.core.im.custom.bean

import com.alibaba.fastjson.JSONObject
import com.base.core.bean.InviteVo
import com.dalvenix.core.util.JsonParserUtil

class InviteCpMsgAttachment(msgKind: Int, customType: Int) : CustomAttachment(msgKind, customType) {

	/**
	 * 通知的 cp 数据项 id
	 */
	private var cpId: Long = 0

	/**
	 * 通用的 cp 邀请信息
	 */
	private var inviteVo: InviteVo? = null

	/**
	 * 通知语的信息
	 */
	private var msg = ""

	/**
	 * 当前状态
	 */
	var state = 0

	fun id(): Long {
		return cpId
	}

	fun inviteVo(): InviteVo? {
		return inviteVo
	}

	fun msg(): String {
		return msg
	}

	override fun packData(): JSONObject {
		val json = JSONObject()
		json.put("cpId", cpId)
		json.put("msg", msg)
		json.put("inviteVo", inviteVo)
		return json
	}

	override fun parseData(data: JSONObject?) {
		super.parseData(data)
		if (data != null) {
			data.getLong("cpId")?.let { cpId = it }
			data.getString("msg")?.let { msg = it }
			// inviteVo is read back as a string and handed with InviteVo::class.java to
			// JsonParserUtil.c; keys that are absent leave their fields unchanged.
			data.getString("inviteVo")?.let { inviteVo = JsonParserUtil.c(it, InviteVo::class.java) }
		}
	}
}
