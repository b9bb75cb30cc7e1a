package com.jaldavia.gift.shop.car;

import com.base.core.user.bean.KnapsackInfo;

import java.util.List;

/**
 * View of the backpack screen's page: shows the user's backpack gifts its presenter loads.
 */
public interface ICarView {
    void showKnapsack(List<KnapsackInfo> gifts);
}
