/*
 * Registers the single route of group roomModuleView, a provider service, into the route map that
 * the ARouter library passes in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jaldavia.room.route.RoomBoxContributeViewService;

import java.util.Map;

/**
 * Routes of group roomModuleView, from the @Route annotations of its classes. */
public class ARouter$$Group$$roomModuleView implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path key maps to provider metadata for RoomBoxContributeViewService, with a lower-cased
    // path and group, no parameter types, priority -1 and extra set to Integer.MIN_VALUE.
    atlas.put("/roomModuleView/RoomBox", RouteMeta.build(RouteType.PROVIDER, RoomBoxContributeViewService.class, "/roommoduleview/roombox", "roommoduleview", null, -1, Integer.MIN_VALUE));
  }
}
