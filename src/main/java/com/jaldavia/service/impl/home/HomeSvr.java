/*
 * Starts the home feature: onStart creates the home and moment managers and registers two message
 * routes with MsgStrategyFactory, mapping each route to the bean class it carries. Both getters
 * return null until onStart has run.
 */
package com.jaldavia.service.impl.home;

import com.jaldavia.core.service.AbsXService;
import com.jaldavia.core.service.IXService;
import com.jaldavia.service.api.connect.MsgStrategyFactory;
import com.jaldavia.service.api.home.IHomeMgr;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.service.api.home.IMomentMgr;
import com.jaldavia.service.api.home.bean.StreamUser;
import com.jaldavia.service.api.user.bean.HomeDailyPop;

public class HomeSvr extends AbsXService implements IHomeService {

    private IHomeMgr mHomeMgr;
    private IMomentMgr mMomentMgr;

    
    @Override
    public IHomeMgr getHomeMgr() {
        return mHomeMgr;
    }

    
    @Override
    public IMomentMgr getMomentMgr() {
        return mMomentMgr;
    }

    
    @Override
    public void onStart(IXService... services) {
        super.onStart(services);

        mHomeMgr = new HomeMgr();
        mMomentMgr = new MomentMgr();

        // Each route name is paired with the class its messages are read into, HomeDailyPop for
        // one and StreamUser for the other.
        MsgStrategyFactory.registerPrimaryStrategy("GamePopRoute", HomeDailyPop.class);
        MsgStrategyFactory.registerPrimaryStrategy("NewOpenRoomNoticeRoute", StreamUser.class);
    }
}
