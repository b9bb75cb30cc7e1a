/*
 * Maps two group names to their group loader classes. MGSession resolves to the class that
 * registers that group's single provider route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$nim_uikit implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("MGIM", ARouter$$Group$$MGIM.class);
    routes.put("MGSession", ARouter$$Group$$MGSession.class);
  }
}
