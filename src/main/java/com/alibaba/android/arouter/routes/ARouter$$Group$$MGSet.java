/*
 * Fills the atlas with the three routes of one group: two activity screens and one provider
 * service, none with a parameter map. Keys keep the mixed-case path, while the path and group
 * stored in each RouteMeta are the lowercase forms, such as /mgset/bindphone under the key
 * /MGSet/BindPhone.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jaldavia.user.setting.bind.UserBindActivity;
import com.jaldavia.user.setting.phone.PhoneBinderActivity;
import com.jaldavia.user.setting.route.MGSettingRouteService;

import java.util.Map;

public class ARouter$$Group$$MGSet implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/MGSet/BindAccount", RouteMeta.build(RouteType.ACTIVITY, UserBindActivity.class, "/mgset/bindaccount", "mgset", null, -1, -2147483648));
    atlas.put("/MGSet/BindPhone", RouteMeta.build(RouteType.ACTIVITY, PhoneBinderActivity.class, "/mgset/bindphone", "mgset", null, -1, -2147483648));
    atlas.put("/MGSet/ModuleRouteService", RouteMeta.build(RouteType.PROVIDER, MGSettingRouteService.class, "/mgset/modulerouteservice", "mgset", null, -1, -2147483648));
  }
}
