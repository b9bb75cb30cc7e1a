package com.jaldavia.mobile.ui.me.shopping.view;

import com.base.core.user.bean.KnapsackInfo;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

/**
 * The result comes wrapped in ServiceResult alongside an error message. Both methods are abstract
 * and must be implemented.
 */
public interface IGiftKnapsackView {

    /**
     * 获取背包礼物数据
     *
     * @param result       背包礼物数据
     * @param errorMessage 错误信息
     */
    void showKnapsackResult(ServiceResult<List<KnapsackInfo>> result, String errorMessage);

    /**
     * 显示错误信息
     *
     * @param errorMessage 错误信息
     */
    void showKnapsackError(String errorMessage);
}
