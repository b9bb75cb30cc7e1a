package com.jaldavia.service.api.home;

import com.base.core.route.IBaseRoute;

/**
 * Route entry of the home module: the home lists manager and the moments manager.
 */
public interface IHomeService extends IBaseRoute {

    IHomeMgr getHomeMgr();

    IMomentMgr getMomentMgr();
}
