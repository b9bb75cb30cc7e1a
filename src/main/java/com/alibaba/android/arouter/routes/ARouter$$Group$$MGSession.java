/*
 * Adds one provider route for the MGSession group to the atlas. A provider entry points at a
 * service class rather than a screen, and this one declares no parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.netease.nim.uikit.route.MGSessionRouteService;

import java.util.Map;

public class ARouter$$Group$$MGSession implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/MGSession/ModuleRouteService", RouteMeta.build(RouteType.PROVIDER, MGSessionRouteService.class, "/mgsession/modulerouteservice", "mgsession", null, -1, -2147483648));
  }
}
