package com.jaldavia.gift.shop.knapsack.gift;

/**
 * View of the backpack's gift page; its presenter calls nothing on it.
 */
public interface IGiftView {
}
