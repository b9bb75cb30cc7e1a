/*
 * Registers one provider in the providers map under an interface name rather than a path. A lookup
 * by that name reaches IRoomModuleRouterSvr with the path /migoMGRoom/BlackList and the group
 * migoMGRoom, both kept in mixed case.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.jaldavia.room.IRoomModuleRouterSvr;

import java.util.Map;

public class ARouter$$Providers$$room implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.jaldavia.mobile.router.IRouterService", RouteMeta.build(RouteType.PROVIDER, com.jaldavia.room.IRoomModuleRouterSvr.class, "/migoMGRoom/BlackList", "migoMGRoom", null, -1, -2147483648));
  }
}
