package com.jaldavia.mobile.ui.me.task.view;

import com.pelridor.erban.libcommon.base.IMvpBaseView;

/**
 * 我的视图
 */
public interface IMeView extends IMvpBaseView {

    /**
     * 成员信息加载完成
     */
    default void onMeLoaded() {
    }

    /**
     * 展示错误信息
     *
     * @param msg 错误信息
     */
    default void showMeError(String msg) {
    }
}
