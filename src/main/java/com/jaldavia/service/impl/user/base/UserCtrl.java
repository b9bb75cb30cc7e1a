/*
 * Asks the server for users' colors for a type and a list of user ids and, on a successful answer,
 * passes an AppEvent carrying the caller's colorText and the returned UsersColor to sendEvent.
 */
package com.jaldavia.service.impl.user.base;

import com.base.core.NewUrl;
import com.base.core.ParamUtil;
import com.base.core.user.bean.UsersColor;
import com.dalvenix.core.log.L;
import com.jaldavia.service.api.app.AppEvent;
import com.jaldavia.service.api.user.IUserBaseCtrl;
import com.jaldavia.service.api.user.IUserCtrl;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.Map;

public class UserCtrl implements IUserCtrl {

    /**
     * Unsuccessful answers and errors are only logged; no event is sent for them.
     */
    @Override
    public void requestUsersColor(String colorText, String type, String uids) {
        // Only type and uids go into the request on top of the default parameters; colorText is
        // never sent and only travels into the event.
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("type", type);
        params.put("uids", uids);
        RetrofitManager.getInstance().get(NewUrl.queryUsersColorText(), params, new RetrofitManager.MyCallBack<ServiceResult<UsersColor>>() {
            @Override
            public void onError(Exception e) {
                L.errorWithThrowable(IUserBaseCtrl.TAG, "requestUsersColor: ", e);
            }

            @Override
            public void onResponse(ServiceResult<UsersColor> response) {
                if (response.isSuccess()) {
                    // response.getData() is passed on unchecked, so the event may carry null data.
                    sendEvent(new AppEvent.OnUsersColorEvent(colorText, response.getData()));
                }
            }
        });
    }
}
