package com.jaldavia.service.api.user;

import com.base.core.route.IBaseRoute;
import com.jaldavia.service.api.user.charge.IChargeMgr;

/**
 * Route entry that exposes the user manager, the profile and the charge manager.
 */
public interface IUserService extends IBaseRoute {

	IUserMgr getMgr();

	IUserProfile getProfile();

	IChargeMgr getChargeMgr();
}
