package com.jaldavia.service.api.user;

import com.base.core.route.IBaseRoute;
import com.jaldavia.service.api.user.charge.IChargeMgr;
import com.jaldavia.service.api.user.task.ITaskCtrl;

/**
 * Route entry that exposes the user manager, the profile, the charge manager and the task controller.
 */
public interface IUserService extends IBaseRoute {

	IUserMgr getMgr();

	IUserProfile getProfile();

	IChargeMgr getChargeMgr();

	ITaskCtrl getTaskCtrl();
}
