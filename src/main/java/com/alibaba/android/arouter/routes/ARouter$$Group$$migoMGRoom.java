/*
 * Adds one provider route to the atlas under the key /migoMGRoom/BlackList. The stored RouteMeta
 * carries the lowercase path /migomgroom/blacklist and the group migomgroom, and its target class
 * is IRoomModuleRouterSvr.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jaldavia.room.IRoomModuleRouterSvr;

import java.util.Map;

public class ARouter$$Group$$migoMGRoom implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/migoMGRoom/BlackList", RouteMeta.build(RouteType.PROVIDER, IRoomModuleRouterSvr.class, "/migomgroom/blacklist", "migomgroom", null, -1, -2147483648));
  }
}
