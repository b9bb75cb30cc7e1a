package com.jaldavia.gift.shop.knapsack.dress;

/**
 * View of the backpack's dress-up page; its presenter calls nothing on it.
 */
public interface IDressView {
}
