package com.jaldavia.gift.shop.car;

/**
 * View of the shop's car page; its presenter calls nothing on it.
 */
public interface ICarView {
}
