/*
 * Loads exchange records through ExchangeRecordsModel and passes them to an IExchangeRecordsView,
 * or passes an error message when loading fails.
 */
package com.jaldavia.mobile.presenter.shopping;

import com.base.core.user.bean.ExchangeRecordsBean;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.mobile.model.shopping.ExchangeRecordsModel;
import com.jaldavia.mobile.ui.me.shopping.view.IExchangeRecordsView;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

/**
 * <p> 兑换记录 </p>
 *
 */
public class ExchangeRecordsPresenter extends BasePresenter<IExchangeRecordsView> {

    private ExchangeRecordsModel model;


    public ExchangeRecordsPresenter(){
        model = new ExchangeRecordsModel();
    }

    /**
     * 获取兑换记录
     */
    public void getData(){
        model.getExchangeRecords(new RetrofitManager.MyCallBack<ServiceResult<List<ExchangeRecordsBean>>>() {
            @Override
            public void onError(Exception e) {
                if (getView() != null && e != null){
                    getView().showExchangeError(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<List<ExchangeRecordsBean>> response) {
                // A failed result or a detached view goes through this callback's own onError with
                // the string W. That onError shows the message only when a view is attached, so a
                // detached view gets nothing.
                if (response != null && getView() != null){
                    if (response.isSuccess()){
                        // The records are passed with an empty string as the second argument.
                        getView().showExchangeRecords(response.getData() , "");
                    }else {
                        this.onError(new Exception(ResUtils.getText(R.string.W)));
                    }
                }else {
                    this.onError(new Exception(ResUtils.getText(R.string.W)));
                }
            }
        });

    }

}
