/*
 * Requests the exchange records list with a GET that has only the default parameters, and passes
 * the caller's callback through unchanged.
 */
package com.jaldavia.mobile.model.shopping;

import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.base.core.manager.BaseMvpModel;
import com.base.core.user.bean.ExchangeRecordsBean;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;
import java.util.Map;

public class ExchangeRecordsModel extends BaseMvpModel {
    /**
     * 获取兑换记录
     */
    public void getExchangeRecords(RetrofitManager.MyCallBack<ServiceResult<List<ExchangeRecordsBean>>> callback) {
        Map<String, String> param = ParamUtil.getDefaultParam();
        // No paging or filter parameters are added, so one request returns whatever list the
        // endpoint gives.
        getRequest(UriProvider.getExchangeRecords(), param, callback);
    }
}
