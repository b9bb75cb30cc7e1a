/*
 * View contract the presenter calls with exchange data; ExchangeToolFragment implements it.
 */
package com.jaldavia.user.task.tool;

import com.jaldavia.service.api.user.bean.task.ExchangeTool;

public interface IExchangeView {
    void showExchangeData(ExchangeTool tool);
}
