/*
 * Maps five group names to their loader classes, among them MGRoomROOM and migoMGRoom, whose
 * routes are added by the group classes of the same names. Keys are case-sensitive, so MGRoom,
 * MGRoomROOM and migoMGRoom stay distinct.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$room implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("MGGlobal", ARouter$$Group$$MGGlobal.class);
    routes.put("MGRoom", ARouter$$Group$$MGRoom.class);
    routes.put("MGRoomROOM", ARouter$$Group$$MGRoomROOM.class);
    routes.put("migoMGRoom", ARouter$$Group$$migoMGRoom.class);
    routes.put("roomModuleView", ARouter$$Group$$roomModuleView.class);
  }
}
