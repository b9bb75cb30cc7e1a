package com.jaldavia.gift.shop.knapsack.dress;

import com.jaldavia.ui.mvp.BasePresenter;

/**
 * Presenter of the backpack's dress-up page.
 */
public class KnapsackDressPresenter extends BasePresenter<IDressView> {
}
