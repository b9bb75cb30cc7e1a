/*
 * Fetches a list of AlertInfo entries by posting the default parameter map to the URL from
 * UriProvider.getRedBagDialogType, passing the typed result straight to the caller's callback.
 */
package com.jaldavia.mobile.model.find;

import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.base.core.find.AlertInfo;
import com.base.core.manager.BaseMvpModel;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;
import java.util.Map;

public class FindSquareModel extends BaseMvpModel {

    public void fetchActivities(RetrofitManager.MyCallBack<ServiceResult<List<AlertInfo>>> callback) {

        Map<String, String> params = ParamUtil.getDefaultParam();
        String url = UriProvider.getRedBagDialogType();
        postRequest(url, params, callback);
    }
}
