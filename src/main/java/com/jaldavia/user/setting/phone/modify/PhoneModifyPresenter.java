/*
 * Thin layer between the phone modify page and the user service's login control. The three request
 * methods forward the page's input unchanged, apart from the fixed 35 passed in requestSmsCode.
 * Results come back as EventBus events handled on the main thread, each mapped to one IModifyView
 * callback: supported SMS types, countdown seconds, captcha success and the selected country code.
 * Every subscriber does nothing when the view has detached.
 */
package com.jaldavia.user.setting.phone.modify;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.ui.mvp.BasePresenter;
import com.jaldavia.user.login.LoginAction;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneModifyPresenter extends BasePresenter<IModifyView>
{
    /**
     * 请求短信服务
     */
    public void requestSmsCode(String mobile, String districtCode, String randstr,
                               String ticket, int type, int verifyScene)
    {
        SC.getService(IUserService.class).getMgr().getLoginCtrl()
                .requestSmsCode(mobile, districtCode, 35, randstr, ticket,
                        type, verifyScene);
    }

    /**
     * 更换手机号
     *
     * @param phone       需要切换的电话号码
     * @param countryCode 区号
     * @param code        验证码
     */
    public void changePhone(String phone, String countryCode, String code)
    {
        SC.getService(IUserService.class).getMgr().getLoginCtrl()
                .bindPhone(phone, countryCode, code);
    }

    /**
     * 查询支持的短信类型
     *
     * @param districtCode 区号
     * @param showChoose   是否显示选项
     */
    public void checkSmsSupportTypes(String districtCode, String uid, int verifyScene,
                                     boolean showChoose)
    {
        // Its answer arrives later as OnSmsSupportTypesFetch, handled by onSmsSupportTypesFetch
        // below.
        SC.getService(IUserService.class).getMgr().getLoginCtrl()
                .fetchSmsSupportTypes(districtCode, uid,
                        verifyScene, showChoose);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmsSupportTypesFetch(UserEvent.OnSmsSupportTypesFetch event)
    {
        if (getView() != null)
        {
            // isSupported becomes the view's canChoose flag, which decides whether the type dialog
            // opens.
            getView().onSmsTypesFetched(event.isSupported(), event.getTypes());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmsTimerUpdate(LoginAction.OnSmsTimerUpdate event)
    {
        if (getView() == null)
        {
            return;
        }
        // Seconds pass straight through; 0 is the value that re-enables the send button in the
        // view.
        getView().updateSmsCountdown(event.getSeconds());
    }

    /**
     * 验证码通过
     *
     * @param event 验证码事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCaptchaSuccess(CommonAction.OnCaptchaSuccess event)
    {
        if (getView() != null)
        {
            getView().onCaptchaVerified(event.getCaptcha());
        }
    }

    /**
     * 国家选择事件
     *
     * @param event 选择事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCountrySelected(LoginAction.OnCountrySelected event)
    {
        if (getView() == null)
        {
            return;
        }
        // The event's country code is shown as-is in hintText; callers strip '+' when reading it
        // back.
        getView().setCountryCode(event.getCountryCode());
    }


}
