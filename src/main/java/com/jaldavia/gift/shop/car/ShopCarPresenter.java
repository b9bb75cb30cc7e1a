package com.jaldavia.gift.shop.car;

import com.base.core.user.bean.KnapsackInfo;
import com.jaldavia.mobile.model.shopping.DressUpModel;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

/**
 * Presenter of the backpack screen's pages. queryCarInfo takes the page's tab (1 or 2, from the
 * backpack screen) and loads the user's backpack gifts (the one backpack gift request the files
 * name; no file tells the two tabs' contents apart) for the page to list.
 */
public class ShopCarPresenter extends BasePresenter<ICarView> {

    private int tabId;

    public void queryCarInfo(int tabId) {
        this.tabId = tabId;
        new DressUpModel().getGiftBackpackList(new RetrofitManager.MyCallBack<ServiceResult<List<KnapsackInfo>>>() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onResponse(ServiceResult<List<KnapsackInfo>> response) {
                if (getView() != null && response.isSuccess() && response.getData() != null) {
                    getView().showKnapsack(response.getData());
                }
            }
        });
    }

    public int getTabId() {
        return tabId;
    }
}
