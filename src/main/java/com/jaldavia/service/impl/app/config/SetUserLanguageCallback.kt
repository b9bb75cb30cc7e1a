/*
 * Retrofit callback that ignores both the error and the response of its request.
 */
package com.jaldavia.service.impl.app.config

import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager

internal class SetUserLanguageCallback :
    RetrofitManager.MyCallBack<Any>() {

    override fun onError(e: Exception?) {
    }

    override fun onResponse(response: Any?) {
    }
}
