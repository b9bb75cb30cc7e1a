/*
 * A Retrofit callback for ServiceResult requests that ignores both outcomes, so neither an error
 * nor a response produces any event.
 */
package com.jaldavia.service.impl.user;

import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

class EmptyResultCallBack extends RetrofitManager.MyCallBack<ServiceResult> {
    final UserMgr userMgr;

    EmptyResultCallBack(UserMgr userMgr) {
        this.userMgr = userMgr;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onResponse(ServiceResult result) {
    }
}
