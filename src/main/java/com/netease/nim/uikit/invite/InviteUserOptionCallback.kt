/*
 * Reports the result of an invite request made through RetrofitManager: errors are only logged,
 * while a response shows a toast with a fixed success text or the server's message. The class is
 * open, so callers can subclass it.
 */
package com.netease.nim.uikit.invite

import com.base.core.utils.ResUtils
import com.jaldavia.ui.BaseToast
import com.netease.nim.uikit.R
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

open class InviteUserOptionCallback : RetrofitManager.MyCallBack<ServiceResult<Any>>() {
    override fun onError(e: Exception?) {
        e?.printStackTrace()
        L.error("InviteUserOptionDialog", "请求失败", e)
    }

    override fun onResponse(sr: ServiceResult<Any>?) {
        // A null response is ignored, with no toast or log.
        sr?.run {
            if (isSuccess) {
                BaseToast.show(ResUtils.getString(R.string.common_tips_for_invite_backer_succeed))
            } else {
                L.warn("InviteUserOptionDialog", "请求失败 failed: $code , $message")
                // On failure the user sees the server's own message rather than a fixed string.
                BaseToast.show(message)
            }
        }
    }
}
