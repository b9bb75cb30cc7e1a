package com.jaldavia.gift.shop.knapsack.gift;

import com.jaldavia.ui.mvp.BasePresenter;

/**
 * Presenter of the backpack's gift page.
 */
public class KnapsackGiftPresenter extends BasePresenter<IGiftView> {
}
