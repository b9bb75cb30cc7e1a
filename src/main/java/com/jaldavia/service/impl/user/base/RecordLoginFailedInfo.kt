/*
 * Appends one login-failure record to a JSON list kept in local config. The work runs on the IO
 * dispatcher, so the caller's thread does no reading or writing. The record combines the given
 * code, message, type and token with the current time, device and app details, network type and
 * the current user's uid.
 */
package com.jaldavia.service.impl.user.base

import android.os.Build
import android.text.TextUtils
import com.base.core.BaseApp
import com.jaldavia.service.api.user.bean.UserReportInfo
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.JsonParserUtil
import com.dalvenix.core.util.NetworkUtil
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.pelridor.xchat_framework.util.util.VersionUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun recordLoginFailedInfo(code: Int, msg: String, type: String, ctrl: LoginCtrl, token: String) {
    withContext(Dispatchers.IO) {
        val info = UserReportInfo()
        info.errorCode = code.toString()
        info.extend = msg
        info.loginType = type
        info.timestamp = System.currentTimeMillis()
        info.appVersion = VersionUtil.getVersionName(BaseApp.getContext())
        info.country = BasicConfig.INSTANCE.country //赋值国家
        info.system = Build.VERSION.RELEASE
        info.phoneModel = Build.MODEL
        info.uid = ctrl.userProfile.getUserInfo().uid
        info.network = NetworkUtil.getNetworkType(BaseApp.getContext())
        info.loginToken = token

        // Append this failure to the locally stored report list
        val reportJson = Config.getInstance(BaseApp.getContext(), "KEY_BELLS_TEST").getString("KEY_BELLS_REPORT", "")
        val list = mutableListOf<UserReportInfo>()
        if (!TextUtils.isEmpty(reportJson)) {
            list.addAll(JsonParserUtil.fromJsonList(reportJson, UserReportInfo::class.java) as Collection<UserReportInfo>)
        }
        list.add(info)

        // The whole list is serialized and rewritten on each call, so the stored list grows by one
        // entry per call.
        val newReportJson = JsonParserUtil.toJson(list)
        Config.getInstance(BaseApp.getContext(), "KEY_BELLS_TEST").putString("KEY_BELLS_REPORT", newReportJson)
    }
}
