package com.jaldavia.mobile.ui.me.shopping.view;

import com.base.core.user.bean.SvipBuyResponse;
import com.base.core.user.bean.SvipGiftBean;

import java.util.List;

/**
 * Every method is abstract. The list callback carries both the list and an error message.
 * onSvipFailure takes (code, message), the same order as the other failure callbacks.
 */
public interface ISvipView {
    /**
     * 显示SVIP礼物列表
     *
     * @param giftCarBeans SVIP礼物列表
     * @param errorMessage 错误信息
     */
    void showSvipGiftList(List<SvipGiftBean> giftCarBeans, String errorMessage);

    /**
     * 显示SVIP礼物详情
     *
     * @param giftBean SVIP礼物详情
     */
    void showSvipGiftDetail(SvipGiftBean giftBean);

    /**
     * 显示购买SVIP结果
     *
     * @param svipBuyResponse 购买结果
     */
    void showSvipBuyResult(SvipBuyResponse svipBuyResponse);

    /**
     * 显示错误信息
     *
     * @param errorMessage 错误信息
     */
    void showSvipError(String errorMessage);


    /**
     * 回调
     *
     * @param code    结果
     * @param message 信息
     */
    void onSvipFailure(int code, String message);
}
