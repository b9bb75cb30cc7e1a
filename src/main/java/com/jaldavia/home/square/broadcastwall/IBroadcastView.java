/*
 * Callbacks through which the presenter delivers a live gift message or the loaded history to its
 * view.
 */
package com.jaldavia.home.square.broadcastwall;

import com.base.core.im.custom.bean.message.BroadcastBean;
import com.jaldavia.service.api.home.bean.BroadcastHis;

public interface IBroadcastView {
    /**
     * 收到全服礼物消息
     */
    void addBroadcast(BroadcastBean bean);

    /**
     * 显示历史数据
     */
    void showHistory(BroadcastHis record);

}
