/*
 * Adds a single activity route to the atlas. Its key /USER/phone_mobile_integrity differs from the
 * stored path /user/phone_mobile_integrity only in case, and the group user is also stored in
 * lowercase.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jaldavia.user.setting.phone.verify.PhoneIntegrityVerifyActivity;

import java.util.Map;

public class ARouter$$Group$$USER implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/USER/phone_mobile_integrity", RouteMeta.build(RouteType.ACTIVITY, PhoneIntegrityVerifyActivity.class, "/user/phone_mobile_integrity", "user", null, -1, -2147483648));
  }
}
