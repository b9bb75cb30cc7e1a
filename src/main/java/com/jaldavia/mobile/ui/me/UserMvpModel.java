/*
 * Builds and posts the feedback request. It starts from the default parameter map, adds content
 * and contactInfo, and posts the map to the feedback URI, passing the caller's callback straight
 * to postRequest.
 */
package com.jaldavia.mobile.ui.me;

import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.base.core.manager.BaseMvpModel;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.Map;

public class UserMvpModel extends BaseMvpModel {
    public void submitFeedback(String content, String contactInfo, final RetrofitManager.MyCallBack<ServiceResult> myCallBack) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("content", content);
        params.put("contactInfo", contactInfo);
        postRequest(UriProvider.commitFeedback(),
                params, myCallBack);
    }
}
