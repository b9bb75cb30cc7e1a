package com.jaldavia.gift.shop.car;

import com.jaldavia.ui.mvp.BasePresenter;

/**
 * Presenter of the shop's car page. queryCarInfo takes the page's tab (1 or 2, from the backpack
 * screen); the app's service API has no car list query, so the tab is only kept.
 */
public class ShopCarPresenter extends BasePresenter<ICarView> {

    private int tabId;

    public void queryCarInfo(int tabId) {
        this.tabId = tabId;
    }

    public int getTabId() {
        return tabId;
    }
}
