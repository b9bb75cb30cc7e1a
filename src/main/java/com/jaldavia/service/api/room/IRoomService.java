package com.jaldavia.service.api.room;

import com.base.core.route.IBaseRoute;
import com.jaldavia.service.api.room.manager.IRoomBasicMgr;
import com.jaldavia.service.api.room.session.IRoomSession;

/**
 * <p>房间服务的对外接口<p>
 */
public interface IRoomService extends IBaseRoute {

    /**
     * @return 房间工具类
     */
    IRoomBasicMgr getRoomBasicMgr();

    /**
     * @return 获取房间会话
     */
    IRoomSession getRoomSession();


}
