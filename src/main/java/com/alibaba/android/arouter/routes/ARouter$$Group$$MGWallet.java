/*
 * Fills the atlas with three routes of one group: two activity screens and one provider service,
 * none declaring parameters. Every entry passes -1 and Integer.MIN_VALUE as the last two build
 * arguments. Map.put replaces any earlier entry that shares a key, so route keys must stay unique
 * across groups that fill the same map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jaldavia.user.money.UserWalletActivity;
import com.jaldavia.user.money.exchange.UserExchangeActivity;
import com.jaldavia.user.route.MGWalletRouteService;

import java.util.Map;

public class ARouter$$Group$$MGWallet implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/MGWallet/ExchangeCoin", RouteMeta.build(RouteType.ACTIVITY, UserExchangeActivity.class, "/mgwallet/exchangecoin", "mgwallet", null, -1, -2147483648));
    atlas.put("/MGWallet/ModuleRouteService", RouteMeta.build(RouteType.PROVIDER, MGWalletRouteService.class, "/mgwallet/modulerouteservice", "mgwallet", null, -1, -2147483648));
    atlas.put("/MGWallet/Wallet", RouteMeta.build(RouteType.ACTIVITY, UserWalletActivity.class, "/mgwallet/wallet", "mgwallet", null, -1, -2147483648));
  }
}
