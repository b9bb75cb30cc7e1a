/*
 * Maps six group names to the classes that fill each group's routes. The router consults this
 * table to find which group class to instantiate and call loadInto on for a requested group. Keys
 * are case-sensitive, so COMMON and MGCommon are separate entries.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$common implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("COMMON", ARouter$$Group$$COMMON.class);
    routes.put("MGBuried", ARouter$$Group$$MGBuried.class);
    routes.put("MGCommon", ARouter$$Group$$MGCommon.class);
    routes.put("MGHomeHOME", ARouter$$Group$$MGHomeHOME.class);
    routes.put("MGMessage", ARouter$$Group$$MGMessage.class);
    routes.put("MGMineCOMMON", ARouter$$Group$$MGMineCOMMON.class);
  }
}
