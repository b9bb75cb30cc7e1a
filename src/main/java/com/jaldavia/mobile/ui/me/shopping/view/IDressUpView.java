package com.jaldavia.mobile.ui.me.shopping.view;

import com.base.core.user.bean.DressUpBean;
import com.base.core.user.bean.SvipGiftBean;

import java.util.List;

/**
 * Every method has an empty default body, so an implementer overrides only the callbacks it needs.
 * Any callback it leaves alone silently does nothing. Note that onDressUpFailure takes (code,
 * message) while onDressUpResult takes (message, code).
 */
public interface IDressUpView {

    /**
     * 显示装扮列表
     *
     * @param dressUpBeans 装扮列表
     * @param success      是否加载成功
     */
    default void showDressUpList(List<DressUpBean> dressUpBeans, boolean success) {
    }

    /**
     * 显示装扮详情
     *
     * @param dressUpBean 装扮
     */
    default void showDressUpDetail(DressUpBean dressUpBean) {
    }

    /**
     * 显示错误信息
     *
     * @param errorMessage 错误信息
     */
    default void showDressUpError(String errorMessage) {
    }

    /**
     * 显示装扮中间提示框
     *
     * @param vipNo 编号
     */
    default void showDressUpStatus(int vipNo) {
    }


    /**
     * 显示赠送SVIP信息
     *
     * @param svipGiftBean SVIP信息
     */
    default void showSvipGift(SvipGiftBean svipGiftBean) {
    }


    /**
     * 显示装扮提示框
     *
     * @param tipMessage 提示信息
     */
    default void showDressUpTip(String tipMessage) {
    }

    /**
     * 装扮穿戴Toast消息
     *
     * @param toast toast
     */
    default void showDressUpMessage(String toast) {
    }

    /**
     * 剩余数量
     *
     * @param count 剩余数量
     */
    default void showRemainingCount(int count) {
    }


    /**
     * 显示警告信息
     *
     * @param warning 警告信息
     */
    default void showDressUpWarning(String warning) {
    }


    /**
     * 回调
     *
     * @param code    结果
     * @param message 信息
     */
    default void onDressUpFailure(int code, String message) {

    }


    /**
     * 空结果
     */
    default void onDressUpEmpty() {

    }

    /**
     * 回调
     *
     * @param message 信息
     * @param code    结果
     */
    default void onDressUpResult(String message, int code) {

    }
}
