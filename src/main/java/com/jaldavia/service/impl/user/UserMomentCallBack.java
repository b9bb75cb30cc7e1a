/*
 * Handles the reply to UserMgr.queryUserMoment. A successful result is sent as
 * OnGetUserMomentSuccess with the moment list and the queried uid; a refused result sends nothing.
 */
package com.jaldavia.service.impl.user;

import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.bean.UserMoment;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

class UserMomentCallBack extends RetrofitManager.MyCallBack<ServiceResult<List<UserMoment>>> {
    final UserMgr userMgr;
    /**
     * The queried uid, kept so the success event can name the user the moments belong to.
     */
    final long uid;

    UserMomentCallBack(UserMgr userMgr, long uid) {
        this.userMgr = userMgr;
        this.uid = uid;
    }

    @Override
    public void onError(Exception e) {
        L.error(UserMgr.logTag, e.getMessage());
    }

    @Override
    public void onResponse(ServiceResult<List<UserMoment>> result) {
        if (result.isSuccess()) {
            List<UserMoment> data = result.getData();
            CoreUtils.send(new UserEvent.OnGetUserMomentSuccess(data, uid));
        }
    }
}
