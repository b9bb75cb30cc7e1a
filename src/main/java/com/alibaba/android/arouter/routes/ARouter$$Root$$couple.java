/*
 * Maps the group name MGCouple to its route-group class, so ARouter can load that group's routes
 * from the class when the group is needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Groups of the couple module's routes (com.app.couple). */
public class ARouter$$Root$$couple implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("MGCouple", ARouter$$Group$$MGCouple.class);
  }
}
