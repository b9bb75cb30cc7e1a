/*
 * Registers the single route of group MGRoom, a provider service, into the route map that the
 * ARouter library passes in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jaldavia.room.route.MGRoomRouteService;

import java.util.Map;

/**
 * Routes of group MGRoom, from the @Route annotations of its classes. */
public class ARouter$$Group$$MGRoom implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path key maps to provider metadata for MGRoomRouteService, with a lower-cased path and
    // group, no parameter types, priority -1 and extra set to Integer.MIN_VALUE.
    atlas.put("/MGRoom/ModuleRouteService", RouteMeta.build(RouteType.PROVIDER, MGRoomRouteService.class, "/mgroom/modulerouteservice", "mgroom", null, -1, Integer.MIN_VALUE));
  }
}
