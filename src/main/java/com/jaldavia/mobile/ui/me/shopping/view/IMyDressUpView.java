package com.jaldavia.mobile.ui.me.shopping.view;

import com.base.core.pay.bean.UserSvipInfo;
import com.base.core.user.bean.DressUpBean;
import com.base.core.user.bean.SvipGiftBean;

import java.util.List;

/**
 * Unlike IDressUpView, none of these methods has a default, so implementers must provide all of
 * them. Note the argument order: onMyDressUpFailure takes (code, message), but onMyDressUpResult
 * takes (message, code).
 */
public interface IMyDressUpView {

    /**
     * 显示装扮列表
     *
     * @param dressUpBeans 装扮列表
     * @param errorMessage 错误信息
     */
    void showMyDressUpList(List<DressUpBean> dressUpBeans, String errorMessage);

    /**
     * 显示用户SVIP信息
     *
     * @param userSvipInfo SVIP信息
     */
    void showUserSvipInfo(UserSvipInfo userSvipInfo);

    /**
     * 显示赠送SVIP信息
     *
     * @param svipGiftBean SVIP信息
     */
    void showMyDressUpGift(SvipGiftBean svipGiftBean);


    /**
     * 显示错误信息
     *
     * @param errorMessage 错误信息
     */
    void showMyDressUpError(String errorMessage);


    /**
     * 装扮穿戴Toast消息
     *
     * @param toast toast
     */
    void showMyDressUpMessage(String toast);


    /**
     * 我的装扮Id
     *
     * @param id id
     */
    void showMyDressUpId(long id);


    /**
     * 回调
     *
     * @param code    结果
     * @param message 信息
     */
    void onMyDressUpFailure(int code, String message);

    /**
     * 回调
     *
     * @param message 信息
     * @param code    结果
     */
    void onMyDressUpResult(String message, int code);

    /**
     * 空结果
     */
    void onMyDressUpEmpty();
}
