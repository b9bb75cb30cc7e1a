/*
 * Carries an invite notice with an icon, a route, a button text key and a JSON array of
 * descriptions. packData writes these four values under the same keys that parseData reads back.
 */
package com.base.core.im.custom.bean

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.dalvenix.core.log.L

/**
 * 通用的邀请消息
 */
class CommonInviteMsgAttachment(msgKind: Int, customType: Int) : CustomAttachment(msgKind, customType) {

	private val TAG = "CommonInviteMsgAttachme"
	private var mIcon = ""
	private var mRoute = ""
	private var mBtnTxtKey = ""
	private var mDescList: JSONArray? = null

	fun icon(): String {
		return mIcon
	}

	fun route(): String {
		return mRoute
	}

	fun btnTxtKey(): String {
		return mBtnTxtKey
	}

	fun descList(): JSONArray? {
		return mDescList
	}

	override fun packData(): JSONObject {
		val jsonObject = JSONObject()
		jsonObject.put("icon", mIcon)
		jsonObject.put("route", mRoute)
		jsonObject.put("btnTxtKey", mBtnTxtKey)
		jsonObject.put("descList", mDescList)
		return jsonObject
	}

	override fun parseData(data: JSONObject?) {
		super.parseData(data)
		if (data != null) {
			try {
				// A missing key leaves its previous value. An exception stops parsing where it
				// happens, so fields set before it keep their new values, and it is logged rather
				// than thrown.
				data.getString("icon")?.let { mIcon = it }
				data.getString("route")?.let { mRoute = it }
				data.getString("btnTxtKey")?.let { mBtnTxtKey = it }
				data.getJSONArray("descList")?.let { mDescList = it }
			} catch (e: Exception) {
				e.printStackTrace()
				L.f(TAG, "parseData error: ${e.message}")
			}
		}
	}
}
