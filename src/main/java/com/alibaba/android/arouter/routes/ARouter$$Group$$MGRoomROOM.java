/*
 * Adds two activity routes of one group to the atlas, and neither declares parameters. The key
 * keeps its mixed case, so /MGRoomROOM/BlackList is stored under the path /mgroomroom/blacklist.
 * Map.put overwrites any entry already held under the same key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jaldavia.room.audio.setting.muting.RoomMutingActivity;
import com.jaldavia.room.recommend.RoomRecommendActivity;

import java.util.Map;

public class ARouter$$Group$$MGRoomROOM implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/MGRoomROOM/BlackList", RouteMeta.build(RouteType.ACTIVITY, RoomMutingActivity.class, "/mgroomroom/blacklist", "mgroomroom", null, -1, -2147483648));
    atlas.put("/MGRoomROOM/RecommendRoom", RouteMeta.build(RouteType.ACTIVITY, RoomRecommendActivity.class, "/mgroomroom/recommendroom", "mgroomroom", null, -1, -2147483648));
  }
}
