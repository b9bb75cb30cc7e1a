package com.jaldavia.service.api.gift;

import com.base.core.route.IBaseRoute;

/**
 * Route entry of the gift module: the gift manager (lists, sending) and the gift session (what the
 * current room holds).
 */
public interface IGiftService extends IBaseRoute {

    IGiftManager getGiftManager();

    IGiftSession getGiftSession();
}
