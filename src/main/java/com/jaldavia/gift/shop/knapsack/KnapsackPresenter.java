package com.jaldavia.gift.shop.knapsack;

import com.jaldavia.ui.mvp.BasePresenter;

/**
 * Presenter of the backpack screen.
 */
public class KnapsackPresenter extends BasePresenter<IKnapsackView> {
}
