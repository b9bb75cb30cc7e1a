/*
 * Asks the server whether the user's mobile needs identity checking, reports the answer to
 * IHomeView, and refreshes the shown number when user info arrives. checkMobileNeedLack first
 * obtains the default request parameters through ParamUtil's callback. requestLackMobile then
 * sends them as a GET to the lack-mobile URL. The response callback and the event subscriber both
 * return early if the view has detached.
 */
package com.jaldavia.user.setting.phone.home;

import com.base.core.NewUrl;
import com.base.core.ParamUtil;
import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.bean.MobileLack;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.user.R;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneHomePresenter extends BasePresenter<IHomeView>
{

    /**
     * 检测手机号
     *
     * @param mobileInfo 手机号有关信息
     */
    private void requestLackMobile(final Map mobileInfo)
    {
        RetrofitManager.getInstance()
                .get(NewUrl.getLackMobileUrl(), mobileInfo,
                        new RetrofitManager.MyCallBack<ServiceResult<MobileLack>>()
                        {
                            @Override
                            public void onError(Exception e)
                            {
                                // A network failure only shows a toast; neither view callback
                                // fires, so the page stays where it is.
                                BellToast.showToast(ResUtils.getText(R.string.network_error));
                            }

                            @Override
                            public void onResponse(ServiceResult<MobileLack> response)
                            {
                                if (getView() == null)
                                {
                                    return;
                                }
                                // The check page is chosen only when the call succeeded, data is
                                // present and canFullMobileCheck is true; a failed result or null
                                // data falls to onNoMobileLack, same as a false flag.
                                if (response.isSuccess() && response.getData() != null
                                        && response.getData().getCanFullMobileCheck())//可以检测身份
                                {
                                    getView().onMobileLackFound(response.getData());
                                }
                                else
                                {
                                    getView().onNoMobileLack();
                                }
                            }
                        });
    }

    public void checkMobileNeedLack()
    {
        //先取到参数再发起请求
        ParamUtil.getDefaultParamWithCheckKey(mobileInfo -> {
            requestLackMobile(mobileInfo);
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetInfoSuccess(UserEvent.OnGetUserInfoSuccess event) {
        if (getView() == null) {
            return;
        }
        getView().showMobile();

    }

}
