/*
 * Fetches ranking data and wraps each response so that the caller's callback sees one outcome.
 * Every failure reaches onError with a readable message, and onResponse gets only responses whose
 * isSuccess() is true. getRankingList builds its own parameters and uses a fixed ranking URL.
 * getRoomRanking posts a parameter map and URL that the caller supplies. Both methods handle the
 * reply in the same way, and neither keeps any state between calls.
 */
package com.jaldavia.mobile.model.rank;

import com.base.core.BaseApp;
import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.base.core.bean.RankingInfo;
import com.base.core.bean.RoomRankingBean;
import com.base.core.manager.BaseMvpModel;
import com.jaldavia.app.R;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.Map;

public class RankingListModel extends BaseMvpModel {
    /**
     * 获取排行榜
     */
    public void getRankingList(int rankType,
                               int dataType,
                               String dateTime,
                               final RetrofitManager.MyCallBack<ServiceResult<RankingInfo>> callback) {
        // Starts from the default parameter map and adds the three filters; the two ints are sent
        // as decimal strings, so rankType 2 becomes "2".
        Map<String, String> param = ParamUtil.getDefaultParam();
        param.put("rankType", rankType + "");
        param.put("dataType", dataType + "");
        param.put("dateTime", dateTime);
        postRequest(UriProvider.getRankingListUrl(), param, new RetrofitManager.MyCallBack<ServiceResult<RankingInfo>>() {
            @Override
            public void onError(Exception e) {
                if (null != callback) {
                    // The transport exception e is dropped; the caller only gets a fixed localized
                    // string from the app resources as the message.
                    callback.onError(new Exception(BaseApp.getContext().getResources().getString(R.string.l)));
                }
            }

            @Override
            public void onResponse(ServiceResult<RankingInfo> response) {
                // A null response and a response with isSuccess() false are both sent to onError,
                // so onResponse never sees a failed result.
                if (null == response || !response.isSuccess()) {
                    if (null != callback) {
                        // If there is no response body, the same resource string used for
                        // transport errors is the fallback; otherwise the server's own message is
                        // passed on.
                        String error = response != null ? response.getMessage() : BaseApp.getContext().getResources().getString(R.string.l);
                        callback.onError(new Exception(error));
                    }
                } else {
                    if (null != callback) {
                        // The response object is forwarded as is, without unwrapping its data.
                        callback.onResponse(response);
                    }
                }
            }
        });
    }

    /**
     * 获取房间对应的榜单
     */
    public void getRoomRanking(Map<String, String> param, String ranking, final RetrofitManager.MyCallBack<ServiceResult<RoomRankingBean>> callback) {
        // The ranking argument is used directly as the request URL, and param is sent unchanged,
        // so the caller must include any default parameters it needs.
        postRequest(ranking, param, new RetrofitManager.MyCallBack<ServiceResult<RoomRankingBean>>() {
            @Override
            public void onError(Exception e) {
                if (null != callback) {
                    // Same mapping as in getRankingList: the network exception is replaced by the
                    // localized resource message.
                    callback.onError(new Exception(BaseApp.getContext().getResources().getString(R.string.l)));
                }
            }

            @Override
            public void onResponse(ServiceResult<RoomRankingBean> response) {
                if (null == response || !response.isSuccess()) {
                    if (null != callback) {
                        String error = response != null ? response.getMessage() : BaseApp.getContext().getResources().getString(R.string.l);
                        callback.onError(new Exception(error));
                    }
                } else {
                    if (null != callback) {
                        callback.onResponse(response);
                    }
                }
            }
        });
    }
}
