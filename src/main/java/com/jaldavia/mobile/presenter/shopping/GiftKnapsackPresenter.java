/*
 * Loads the gift backpack list through DressUpModel and hands it to an IGiftKnapsackView, showing
 * any failure as a knapsack error.
 */
package com.jaldavia.mobile.presenter.shopping;

import com.base.core.user.bean.KnapsackInfo;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.mobile.model.shopping.DressUpModel;
import com.jaldavia.mobile.ui.me.shopping.view.IGiftKnapsackView;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

/**
 * <p>  背包 </p>
 *
 */
public class GiftKnapsackPresenter extends BasePresenter<IGiftKnapsackView> {

    private DressUpModel dressUpModel;

    public GiftKnapsackPresenter() {
        dressUpModel = new DressUpModel();
    }

    public void getGiftBackpack() {
        dressUpModel.getGiftBackpackList(new RetrofitManager.MyCallBack<ServiceResult<List<KnapsackInfo>>>() {
            @Override
            public void onError(Exception e) {
                if (getView() != null && e != null) {
                    getView().showKnapsackError(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<List<KnapsackInfo>> response) {
                // A failed result or a missing view goes through this callback's own onError. That
                // onError shows nothing when no view is attached.
                if (response != null && getView() != null) {
                    if (response.isSuccess()) {
                        // The view receives the whole ServiceResult, not just its data, together
                        // with the string W.
                        getView().showKnapsackResult(response,ResUtils.getText(R.string.W));
                    } else {
                        this.onError(new Exception(ResUtils.getText(R.string.W)));
                    }
                } else {
                    this.onError(new Exception(ResUtils.getText(R.string.W)));
                }
            }
        });
    }
}
