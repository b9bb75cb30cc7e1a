/*
 * Medal award notice that turns picUrl, picType and medalName into a Medal and also keeps a
 * webUrl; it is parse only.
 */
package com.base.core.im.custom.bean

import com.alibaba.fastjson.JSONObject
import com.base.core.medal.bean.Medal

class MedalGetAttachment(msgKind: Int, customType: Int) : CustomAttachment(msgKind, customType) {

	var medal: Medal? = null
		private set
	var webUrl: String? = null
		private set

	override fun parseData(data: JSONObject?) {
		super.parseData(data)
		if (data != null) {
			val picUrl = data.getString("picUrl")
			val disPic = picUrl
			val type = data.getIntValue("picType")
			val medalName = data.getString("medalName")
			// The same URL fills both pic and picBig, and the first and third arguments are fixed
			// at 0.
			medal = Medal(0, type, 0, medalName, pic = picUrl, picBig = disPic)
			webUrl = data.getString("webUrl")
		}
	}
}
