/*
 * Sends praise and cancel-praise requests to the same praise endpoint, differing only in the type
 * parameter, and reports each outcome in two ways. Listeners implementing IPraiseClient are
 * notified by method-name string, and on success a PraiseEvent.OnAttentionSuccess is also sent
 * through CoreUtils. Network errors and unsuccessful responses reach clients only through the
 * matching failure method, with a message.
 */
package com.base.core.praise;

import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.dalvenix.core.CoreUtils;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.Map;

/**
 * <p> 点赞控制 </p>
 */
public class PraiseCoreImpl extends AbstractBaseCore implements IPraiseCore {

    public PraiseCoreImpl() {
        CoreManager.c(this);
    }

    @Override
    public void cancelPraise(final long dislikeUid, final boolean showNotice) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        // Type 2 marks a cancel request, and praise sends type 1 to the same URI, so this value
        // alone tells the two apart.
        params.put("type", String.valueOf(2));
        params.put("likedUid", dislikeUid + "");
        RetrofitManager.getInstance().get(UriProvider.praise(), params, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                notifyClients(IPraiseClient.class, IPraiseClient.METHOD_ON_CANCELED_PRAISE_FAITH, e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult response) {
                // A null response ends the callback without notifying anyone, so clients see
                // neither success nor failure.
                if (response == null) {
                    return;
                }
                if (response.isSuccess()) {
                    // Clients are told first, then the event is sent; the uid and showNotice
                    // passed in are echoed back, so cancelPraise(42, true) yields
                    // onCanceledPraise(42, true).
                    notifyClients(IPraiseClient.class, IPraiseClient.METHOD_ON_CANCELED_PRAISE, dislikeUid, showNotice);
                    CoreUtils.send(new PraiseEvent.OnAttentionSuccess(dislikeUid, false, false));
                } else {
                    notifyClients(IPraiseClient.class, IPraiseClient.METHOD_ON_CANCELED_PRAISE_FAITH, response.getMessage());
                }
            }
        });
    }

    @Override
    public void praise(final long love, final String personNickName) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("type", String.valueOf(1));
        params.put("likedUid", love + "");
        RetrofitManager.getInstance().get(UriProvider.praise(), params, new RetrofitManager.MyCallBack<ServiceResult>() {

            @Override
            public void onError(Exception e) {
                notifyClients(IPraiseClient.class, IPraiseClient.METHOD_ON_PRAISE_FAITH, e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response == null) {
                    return;
                }
                if (response.isSuccess()) {
                    notifyClients(IPraiseClient.class, IPraiseClient.METHOD_ON_PRAISE, love);
                    // Unlike the cancel path, this event also carries the nickname given to
                    // praise.
                    CoreUtils.send(new PraiseEvent.OnAttentionSuccess(love, true, false, personNickName));
                } else {
                    notifyClients(IPraiseClient.class, IPraiseClient.METHOD_ON_PRAISE_FAITH, response.getMessage());
                }
            }
        });
    }

}
