/*
 * Builds paged GET requests from the default parameters plus pageNum and pageSize, sends them
 * through RetrofitManager, and turns each reply into a callback. Followed users go to
 * AttentionCoreClient listeners through notifyClients, while fans go out as CoreUserEvent objects
 * through CoreUtils.send. Both paths pass back the requested page unchanged, and the fans path
 * also passes back pageType, so a receiver can tell which request a reply answers.
 */
package com.base.core.user;

import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.base.core.user.bean.AttentionInfo;
import com.dalvenix.core.CoreUtils;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;
import java.util.Map;

/**
 * Pages of the users the current user follows (to AttentionCoreClient listeners) and of a user's
 * fans (as CoreUserEvent fan events). The callers pass the page number first and the page size
 * second.
 */
public class AttentionCoreImpl extends AbstractBaseCore implements AttentionCore {

    @Override
    public void getAttentionList(int page, int pageSize, boolean isRefresh) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        RetrofitManager.getInstance().get(UriProvider.getAllFans(), params,
                new RetrofitManager.MyCallBack<ServiceResult<List<AttentionInfo>>>() {
                    @Override
                    public void onError(Exception e) {
                        // The string names the listener method to call, and the page is passed
                        // back so the listener knows which page failed.
                        notifyClients(AttentionCoreClient.class, "onGetAttentionListFail", e.getMessage(), page);
                    }

                    @Override
                    public void onResponse(ServiceResult<List<AttentionInfo>> response) {
                        // A reply counts only when it is present and flagged as success; a success
                        // with null data still reaches onGetAttentionList as a null list.
                        if (response != null && response.isSuccess()) {
                            notifyClients(AttentionCoreClient.class, "onGetAttentionList", response.getData(), page);
                        } else {
                            // The failure text is null when no reply object arrived, and otherwise
                            // it is the backend's message.
                            notifyClients(AttentionCoreClient.class, "onGetAttentionListFail",
                                    response == null ? null : response.getMessage(), page);
                        }
                    }
                });
    }

    @Override
    public void getFansList(int page, int pageSize, int pageType, boolean isRefresh) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("pageNum", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        RetrofitManager.getInstance().get(UriProvider.getFansList(), params,
                new RetrofitManager.MyCallBack<ServiceResult<List<AttentionInfo>>>() {
                    @Override
                    public void onError(Exception e) {
                        CoreUtils.send(new CoreUserEvent.OnGetFansFailed(e.getMessage(), pageType, page));
                    }

                    @Override
                    public void onResponse(ServiceResult<List<AttentionInfo>> response) {
                        if (response != null && response.isSuccess()) {
                            // pageType plays no part in the request itself; it only travels along
                            // in the event.
                            CoreUtils.send(new CoreUserEvent.OnGetFansSuccess(response.getData(), pageType, page));
                        } else {
                            CoreUtils.send(new CoreUserEvent.OnGetFansFailed(
                                    response == null ? null : response.getMessage(), pageType, page));
                        }
                    }
                });
    }
}
