/*
 * Registers the single route of group MGRoomUSER, an activity that takes one declared parameter,
 * into the route map that ARouter passes in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jaldavia.user.record.UserLiveRecordActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes of group MGRoomUSER, from the @Route annotations of its classes. */
public class ARouter$$Group$$MGRoomUSER implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The double-brace HashMap is an anonymous subclass that declares the parameter uid with type
    // code 8; the path and group are lower-cased, the priority is -1 and extra is
    // Integer.MIN_VALUE.
    atlas.put("/MGRoomUSER/LiveRecord", RouteMeta.build(RouteType.ACTIVITY, UserLiveRecordActivity.class, "/mgroomuser/liverecord", "mgroomuser", new HashMap<String, Integer>() {{put("uid", 8); }}, -1, Integer.MIN_VALUE));
  }
}
