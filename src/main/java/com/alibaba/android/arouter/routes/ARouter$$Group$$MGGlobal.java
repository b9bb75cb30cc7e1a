/*
 * Registers the single route of group MGGlobal into the route map that the ARouter library passes
 * in.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jaldavia.room.entrance.RoomGameDialogFragment;

import java.util.Map;

/**
 * Routes of group MGGlobal, from the @Route annotations of its classes. */
public class ARouter$$Group$$MGGlobal implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path key maps to fragment metadata for RoomGameDialogFragment, with a lower-cased path
    // and group, no parameter types, priority -1 and extra set to Integer.MIN_VALUE.
    atlas.put("/MGGlobal/GameFragmentDialog", RouteMeta.build(RouteType.FRAGMENT, RoomGameDialogFragment.class, "/mgglobal/gamefragmentdialog", "mgglobal", null, -1, Integer.MIN_VALUE));
  }
}
