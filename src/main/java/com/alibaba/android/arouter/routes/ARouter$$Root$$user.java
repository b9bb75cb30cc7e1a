/*
 * Maps five group names to loader classes. MGSet, MGWallet and USER resolve to the group classes
 * that add three, three and one routes. If a key were repeated, put would keep only the last
 * class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$user implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("MGMine", ARouter$$Group$$MGMine.class);
    routes.put("MGRoomUSER", ARouter$$Group$$MGRoomUSER.class);
    routes.put("MGSet", ARouter$$Group$$MGSet.class);
    routes.put("MGWallet", ARouter$$Group$$MGWallet.class);
    routes.put("USER", ARouter$$Group$$USER.class);
  }
}
