/*
 * Registers five routes of one group into the atlas passed to loadInto: four activity screens and
 * one provider service. Each key keeps the mixed-case path, while the path and group stored in the
 * RouteMeta are lowercased. Each RouteMeta.build call takes the type, target class, path, group, a
 * parameter-type map or null, and then -1 and Integer.MIN_VALUE as the two trailing int arguments.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jaldavia.home.chat.HomeCommentNoticeActivity;
import com.jaldavia.home.moment.find.moment.detail.MomentDetailActivity;
import com.jaldavia.home.moment.find.moment.edit.MomentEditActivity;
import com.jaldavia.home.moment.find.moment.home.HomeMomentActivity;
import com.jaldavia.home.moment.route.MGMomentRouteService;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$MGMoment implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/MGMoment/ModuleRouteService", RouteMeta.build(RouteType.PROVIDER, MGMomentRouteService.class, "/mgmoment/modulerouteservice", "mgmoment", null, -1, -2147483648));
    // The parameter map pairs dynamicID and fromType with the library's integer type codes 4 and
    // 3, so the two values are declared as different kinds; uid on the next line shares code 4.
    atlas.put("/MGMoment/MomentDetail", RouteMeta.build(RouteType.ACTIVITY, MomentDetailActivity.class, "/mgmoment/momentdetail", "mgmoment", new java.util.HashMap<String, Integer>(){{put("dynamicID", 4); put("fromType", 3); }}, -1, -2147483648));
    atlas.put("/MGMoment/MomentList", RouteMeta.build(RouteType.ACTIVITY, HomeMomentActivity.class, "/mgmoment/momentlist", "mgmoment", new java.util.HashMap<String, Integer>(){{put("uid", 4); }}, -1, -2147483648));
    atlas.put("/MGMoment/MomentNotice", RouteMeta.build(RouteType.ACTIVITY, HomeCommentNoticeActivity.class, "/mgmoment/momentnotice", "mgmoment", null, -1, -2147483648));
    atlas.put("/MGMoment/MomentSend", RouteMeta.build(RouteType.ACTIVITY, MomentEditActivity.class, "/mgmoment/momentsend", "mgmoment", null, -1, -2147483648));
  }
}
