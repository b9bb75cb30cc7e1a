/*
 * Sends a notice-fans request for a room and reports the result to IShareCoreClient listeners
 * through notifyClients. shareToFans starts from the default parameters and adds the current uid
 * and ticket read from Config, plus the room id and room owner uid. It then issues a GET through
 * RetrofitManager. A reply with code 200 yields onNoticeFansSucceed; a null reply, any other code
 * or a transport error yields onNoticeFansFailure.
 */
package com.base.core.share;

import com.base.core.BaseApp;
import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.dalvenix.core.util.Config;
import com.dalvenix.core.util.Json;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.util.Map;

public class ShareCoreImpl extends AbstractBaseCore implements IShareCore {

    public ShareCoreImpl() {
        // Registers the instance with CoreManager as soon as it is built.
        CoreManager.addClient(this);
    }

    @Override
    public void shareToFans(long roomUid, long roomId) {
        Map<String, String> mapParam = ParamUtil.getDefaultParam();
        // With no stored user this sends uid 0, and the ticket below falls back to an empty
        // string, so the request is still sent.
        mapParam.put("uid", String.valueOf(Config.getInstance(BaseApp.gContext).getLong("USER_CURRENT_UID", 0L)));
        mapParam.put("roomId", String.valueOf(roomId));
        mapParam.put("roomUid", String.valueOf(roomUid));
        mapParam.put("ticket", Config.getInstance(BaseApp.gContext).getString("USER_CURRENT_TOKEN", ""));
        RetrofitManager.getInstance().get(UriProvider.noticeFans(),
                mapParam,
                new RetrofitManager.MyCallBack<Json>() {

                    @Override
                    public void onError(Exception e) {
                        notifyClients(IShareCoreClient.class, "onNoticeFansFailure");
                    }

                    @Override
                    public void onResponse(Json response) {
                        if (response != null && response.getInt("code") == 200) {
                            notifyClients(IShareCoreClient.class, "onNoticeFansSucceed");
                        } else {
                            // Non-200 and null replies are routed through onError, so every
                            // failure path sends the same single onNoticeFansFailure notification.
                            onError(new Exception());
                        }
                    }
                });
    }
}
