/*
 * Maps three group names, MGHome, MGMessageHOME and MGMoment, each to its own route-group class,
 * so ARouter can load each group's routes from its class when that group is needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Groups of the home module's routes (com.jaldavia.home). */
public class ARouter$$Root$$home implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("MGHome", ARouter$$Group$$MGHome.class);
    routes.put("MGMessageHOME", ARouter$$Group$$MGMessageHOME.class);
    routes.put("MGMoment", ARouter$$Group$$MGMoment.class);
  }
}
