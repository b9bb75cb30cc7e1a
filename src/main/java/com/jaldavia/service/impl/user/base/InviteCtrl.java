/*
 * Wraps the invite HTTP calls. Each builds the default parameters, adds its own, sends through
 * RetrofitManager and reports success as a UserEvent via sendEvent. Failures are logged, and some
 * also become a common message event. The app-invite data is requested at most once until an error
 * or logout clears the requested flag. The invite list remembers the last loaded page so loadMore
 * can ask for the next one.
 */
package com.jaldavia.service.impl.user.base;

import com.base.core.BaseApp;
import com.base.core.NewUrl;
import com.base.core.ParamUtil;
import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.ServiceConstant;
import com.jaldavia.service.api.app.HomeItemData;
import com.jaldavia.service.api.user.IUserBaseCtrl;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.UserUriProvider;
import com.jaldavia.service.api.user.bean.InviteInfo;
import com.jaldavia.service.api.user.bean.invite.InviteCountBean;
import com.jaldavia.service.api.user.bean.invite.InviteGift;
import com.jaldavia.service.api.user.bean.invite.InviteUser;
import com.jaldavia.service.api.user.invite.IInviteCtrl;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Config;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.util.List;
import java.util.Map;

public class InviteCtrl implements IInviteCtrl {
    private HomeItemData appInviteData;
    private boolean appInviteRequested;

    @Override
    public HomeItemData getAppInviteData() {
        // The first call starts the request and returns the current cache, which is null at first.
        // The data arrives later with OnAppInviteUpdate, so callers read again after that event.
        if (!appInviteRequested) {
            appInviteRequested = true;
            RetrofitManager.getInstance().get(NewUrl.getInviteShowUrl(), ParamUtil.getDefaultParam(), new RetrofitManager.MyCallBack<ServiceResult<HomeItemData>>() {
                @Override
                public void onError(Exception e) {
                    L.errorWithThrowable(IUserBaseCtrl.TAG, "queryAppInvite onError: ", e);
                    // Only a network error re-opens the request. An unsuccessful response leaves
                    // the flag set, so no retry happens until onLogout.
                    appInviteRequested = false;
                }

                @Override
                public void onResponse(ServiceResult<HomeItemData> response) {
                    if (response.isSuccess()) {
                        appInviteData = response.getData();
                        sendEvent(new UserEvent.OnAppInviteUpdate());
                    }
                }
            });
        }
        return appInviteData;
    }

    @Override
    public void onLogout() {
        // Clearing both means the next getAppInviteData after logout fetches again.
        appInviteData = null;
        appInviteRequested = false;
    }

    private String getChannelSource() {
        String channelSource;

        BasicConfig cinfig = BasicConfig.INSTANCE;
        // For the "google" channel the stored install referrer string is used, with the channel
        // name as the fallback when none is stored.
        if ("google".equals(cinfig.getChannel())) {
            Config config = Config.getInstance(BaseApp.getContext());
            channelSource = config.getString("InstallReferrerStringKey", cinfig.getChannel());
        } else {
            channelSource = cinfig.getChannel();
        }
        return channelSource;
    }

    /**
     * Errors are only logged, and unsuccessful responses send no event.
     */
    @Override
    public void queryInviteUser(int pageNum, int pageSize) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        // Page number and size are sent as decimal strings.
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + pageSize);
        RetrofitManager.getInstance().get(UserUriProvider.getInviteUsersUrl(), params, new RetrofitManager.MyCallBack<ServiceResult<List<InviteUser>>>() {
            @Override
            public void onError(Exception e) {
                L.errorWithThrowable(IUserBaseCtrl.TAG, "onError: ", e);
            }

            @Override
            public void onResponse(ServiceResult<List<InviteUser>> response) {
                if (response.isSuccess()) {
                    sendEvent(new UserEvent.OnGetInviteUserSuccess(response.getData()));
                }
            }
        });
    }

    /**
     * invitePage is the last page loaded with success, starting at 0, so the first loadMore asks
     * for page 1.
     */
    private static final int INVITE_PAGE_SIZE = 20;
    private int invitePage;

    @Override
    public void requestInviteList(final boolean loadMore) {
        // For example, with invitePage 3, loadMore requests page 4 and a refresh requests page 1.
        // invitePage changes only on success, so a failed load-more retries the same page.
        final int page = loadMore ? invitePage + 1 : 1;
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("pageNum", "" + page);
        params.put("pageSize", "" + INVITE_PAGE_SIZE);
        RetrofitManager.getInstance().get(UserUriProvider.getInviteUsersUrl(), params, new RetrofitManager.MyCallBack<ServiceResult<List<InviteInfo>>>() {
            @Override
            public void onError(Exception e) {
                L.errorWithThrowable(IUserBaseCtrl.TAG, "onError: ", e);
            }

            @Override
            public void onResponse(ServiceResult<List<InviteInfo>> response) {
                if (response.isSuccess()) {
                    invitePage = page;
                    List<InviteInfo> list = response.getData();
                    // hasMore is true when a full page came back: 20 items gives true, 13 or a
                    // null list gives false.
                    sendEvent(new UserEvent.OnInviteSuccess(list, list != null && list.size() >= INVITE_PAGE_SIZE, loadMore));
                }
            }
        });
    }

    @Override
    public void submitInviteCode(final String code) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("inviteCode", code);
        // The invite code is sent together with the install source from getChannelSource.
        params.put("packageSource", getChannelSource());
        RetrofitManager.getInstance().post(UserUriProvider.getWriteInvitationUrl(), params, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                L.errorWithThrowable(IUserBaseCtrl.TAG, "onError: ", e);
                // A network error shows the text from ServiceConstant.getTitle(), while a server
                // rejection shows the server's own error message.
                sendEvent(new BellsCommonEvent.CommonMessage(ServiceConstant.getTitle()));
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response.isSuccess()) {
                    sendEvent(new UserEvent.OnSetInviteCodeSuccess(code));
                } else {
                    sendEvent(new BellsCommonEvent.CommonMessage(response.getErrorMessage()));
                }
            }
        });
    }

    @Override
    public void queryInviteCount() {
        // Only the default parameters are sent; failures are logged with no event.
        RetrofitManager.getInstance().get(UserUriProvider.getInviteUsersPurseUrl(), ParamUtil.getDefaultParam(), new RetrofitManager.MyCallBack<ServiceResult<InviteCountBean>>() {

            @Override
            public void onError(Exception e) {
                L.errorWithThrowable(IUserBaseCtrl.TAG, "onError: ", e);
            }

            @Override
            public void onResponse(ServiceResult<InviteCountBean> result) {
                if (result.isSuccess()) {
                    sendEvent(new UserEvent.OnGetInviteCountSuccess(result.getData()));
                }
            }
        });
    }

    @Override
    public void queryInviteGift() {
        Map<String, String> params = ParamUtil.getDefaultParam();
        RetrofitManager.getInstance().get(UserUriProvider.getInvitePackagesUrl(), params, new RetrofitManager.MyCallBack<ServiceResult<List<InviteGift>>>() {
            @Override
            public void onError(Exception e) {
                L.errorWithThrowable(IUserBaseCtrl.TAG, "onError: ", e);
            }

            @Override
            public void onResponse(ServiceResult<List<InviteGift>> response) {
                if (response.isSuccess()) {
                    sendEvent(new UserEvent.OnGetInviteGiftSuccess(response.getData()));
                } else {
                    // Unlike the count query, an unsuccessful gift query passes the server message
                    // on to the UI.
                    sendEvent(new BellsCommonEvent.CommonMessage(response.getErrorMessage()));
                }
            }
        });
    }

    @Override
    public void receiveInviteGift(String id) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("packageId", id);
        RetrofitManager.getInstance().post(UserUriProvider.getReceivePackageUrl(), params, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                L.errorWithThrowable(IUserBaseCtrl.TAG, "onError: ", e);
                sendEvent(new BellsCommonEvent.CommonMessage(ServiceConstant.getTitle()));
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response.isSuccess()) {
                    // After a successful claim the gift list is queried again, so the refreshed
                    // state arrives as OnGetInviteGiftSuccess rather than as its own event.
                    queryInviteGift();
                } else {
                    sendEvent(new BellsCommonEvent.CommonMessage(response.getErrorMessage()));
                }
            }
        });
    }
}
