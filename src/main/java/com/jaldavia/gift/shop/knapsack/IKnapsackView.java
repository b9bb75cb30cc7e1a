package com.jaldavia.gift.shop.knapsack;

/**
 * View of the backpack screen; its presenter calls nothing on it.
 */
public interface IKnapsackView {
}
