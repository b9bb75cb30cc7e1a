/*
 * Maps the group name MGFamily to its route-group class, so ARouter can load that group's routes
 * from the class when the group is needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Groups of the family module's routes (com.jaldavia.family). */
public class ARouter$$Root$$family implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("MGFamily", ARouter$$Group$$MGFamily.class);
  }
}
