/*
 * Sets up the gift feature when the service starts: it creates one GiftSession, a GiftManager
 * built on that session and a GiftPush wired to both, then registers three message routes with
 * MsgStrategyFactory. The session is the state the manager and push share, so it must exist before
 * either of them. Until onStart runs, both getters return null.
 */
package com.jaldavia.service.impl.gift;

import com.jaldavia.core.service.AbsXService;
import com.jaldavia.core.service.IXService;
import com.jaldavia.service.api.connect.MsgStrategyFactory;
import com.jaldavia.service.api.gift.IGiftManager;
import com.jaldavia.service.api.gift.IGiftService;
import com.jaldavia.service.api.gift.IGiftSession;
import com.jaldavia.service.api.gift.bean.GiftFloatInfo;
import com.jaldavia.service.api.gift.bean.GiftLuckyBanner;
import com.jaldavia.service.api.gift.bean.GiftUpgradeInfo;

public class GiftService extends AbsXService implements IGiftService {

    public static final String TAG = "GiftService";
    private IGiftManager mGiftManager;
    private GiftPush mGiftPush;
    private GiftSession mGiftSession;

    
    private void registerEvent() {
        MsgStrategyFactory.registerPrimaryStrategy("LotteryGiftTreasureRoute", GiftFloatInfo.class);
        MsgStrategyFactory.registerPrimaryStrategy("GiftUpgradeInfoRoute", GiftUpgradeInfo.class);
        MsgStrategyFactory.registerFallbackStrategy("GiftLuckyBannerRoute", GiftLuckyBanner.class);
    }

    
    /**
     * Returns the manager created in onStart, or null if onStart has not run yet.
     */
    @Override
    public IGiftManager getGiftManager() {
        return mGiftManager;
    }

    
    @Override
    public IGiftSession getGiftSession() {
        return mGiftSession;
    }

    
    @Override
    public void onStart(IXService... services) {
        super.onStart(services);
        // The session is created first because the GiftManager constructor and the GiftPush
        // setters below all take it.
        mGiftSession = new GiftSession();
        mGiftManager = new GiftManager(mGiftSession);
        mGiftPush = new GiftPush();
        mGiftPush.setGiftSession(mGiftSession);
        // The cast assumes mGiftManager is still the GiftManager instance assigned two lines
        // above.
        mGiftPush.setGiftManager((GiftManager) mGiftManager);
        registerEvent();
    }

}
