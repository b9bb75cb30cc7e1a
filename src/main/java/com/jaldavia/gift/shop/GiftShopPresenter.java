/*
 * Presenter for the shop screen, typed to IShopView and adding nothing to BasePresenter.
 */
package com.jaldavia.gift.shop;

import com.jaldavia.ui.mvp.BasePresenter;

public class GiftShopPresenter extends BasePresenter<IShopView> {
}
