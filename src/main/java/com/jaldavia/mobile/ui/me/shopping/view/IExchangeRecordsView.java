package com.jaldavia.mobile.ui.me.shopping.view;

import com.base.core.user.bean.ExchangeRecordsBean;
import com.pelridor.erban.libcommon.base.IMvpBaseView;

import java.util.List;

/**
 * Both methods are abstract, so every implementer must handle the records-with-error case and the
 * error-only case.
 */
public interface IExchangeRecordsView extends IMvpBaseView {
    /**
     * 兑换记录数据返回
     *
     * @param records      兑换记录数据列表
     * @param errorMessage 错误信息
     */
    void showExchangeRecords(List<ExchangeRecordsBean> records, String errorMessage);

    /**
     * 显示错误信息
     *
     * @param errorMessage 错误信息
     */
    void showExchangeError(String errorMessage);
}
