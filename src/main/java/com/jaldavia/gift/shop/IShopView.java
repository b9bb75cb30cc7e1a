/*
 * Empty view contract that GiftShopActivity implements and GiftShopPresenter is typed to.
 */
package com.jaldavia.gift.shop;

public interface IShopView {
}
