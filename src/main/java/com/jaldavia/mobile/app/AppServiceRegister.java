/*
 * Supplies the service registry with a map from each service interface to the fully qualified name
 * of the class that implements it. The names are plain strings, so renaming or moving an
 * implementation class is not caught by the compiler. Twelve core services come first, then nine
 * feature module services; no extra services are added and the create and destroy hooks do
 * nothing.
 */
package com.jaldavia.mobile.app;

import com.jaldavia.core.service.AbsServiceRegister;
import com.jaldavia.mobile.couple.api.ICoupleModuleSvr;
import com.jaldavia.mobile.family.api.IFamilyModuleSvr;
import com.jaldavia.mobile.gift.api.IGiftModuleSvr;
import com.jaldavia.mobile.home.api.IHomeModuleSvr;
import com.jaldavia.mobile.music.api.IMusicModulesSvr;
import com.jaldavia.mobile.prize.api.IPrizeModuleSvr;
import com.jaldavia.mobile.room.api.IRoomModulesSvr;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.chat.IChatSvr;
import com.jaldavia.service.api.connect.IConnectSvr;
import com.jaldavia.service.api.couple.ICoupleService;
import com.jaldavia.service.api.family.IFamilyService;
import com.jaldavia.service.api.gift.IGiftService;
import com.jaldavia.service.api.home.IHomeService;
import com.jaldavia.service.api.im.IChatModuleSvr;
import com.jaldavia.service.api.live.ILiveService;
import com.jaldavia.service.api.music.IMusicService;
import com.jaldavia.service.api.prize.IPrizeService;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.user.IUserService;

import java.util.HashMap;
import java.util.Map;

public class AppServiceRegister extends AbsServiceRegister {
    @Override
    public Map<Class<?>, String> getDefaultServices() {
        // A new HashMap is built on each call; put replaces any earlier value for the same key, so
        // a second line for an interface already listed would silently win over the first.
        Map<Class<?>, String> map = new HashMap();
        //默认加载服务
        map.put(IUserService.class, "com.jaldavia.service.impl.user.UserSvr");
        map.put(IRoomService.class, "com.jaldavia.service.impl.room.RoomSvr");
        map.put(ILiveService.class, "com.jaldavia.service.impl.live.LiveService");
        map.put(IConnectSvr.class, "com.jaldavia.service.impl.connect.ConnectService");
        map.put(IGiftService.class, "com.jaldavia.service.impl.gift.GiftService");
        map.put(IHomeService.class, "com.jaldavia.service.impl.home.HomeSvr");

        map.put(IMusicService.class, "com.jaldavia.service.impl.music.MusicService");
        map.put(IPrizeService.class, "com.jaldavia.service.impl.prize.PrizeService");
        map.put(IAppSvr.class, "com.jaldavia.service.impl.app.AppSvr");
        map.put(IFamilyService.class, "com.jaldavia.service.impl.family.FamilySvr");
        map.put(ICoupleService.class, "com.jaldavia.service.impl.couple.CoupleSvr");
        map.put(IChatSvr.class, "com.jaldavia.service.impl.chat.ChatSvr");
        //模块
        map.put(IUserModuleSvr.class, "com.jaldavia.user.UserModulesSvr");
        map.put(IHomeModuleSvr.class, "com.jaldavia.home.HomeModuleSvr");
        map.put(IRoomModulesSvr.class, "com.jaldavia.room.RoomModulesSvr");
        map.put(IGiftModuleSvr.class, "com.jaldavia.gift.GiftModuleSvr");
        map.put(IPrizeModuleSvr.class,"com.jaldavia.prize.PrizeModulesSvr");
        map.put(IMusicModulesSvr.class,"com.jaldavia.music.MusicModulesSvr");
        map.put(IFamilyModuleSvr.class, "com.jaldavia.family.FamilyModuleSvr");
        // Each string must match the exact package of its class, and these last two lie outside
        // the com.jaldavia packages.
        map.put(IChatModuleSvr.class, "com.netease.nim.uikit.ChatModuleSvr");
        map.put(ICoupleModuleSvr.class,"com.app.couple.CoupleModuleSvr");
        return map;
    }

    @Override
    public Map<Class<?>, String> getExtraServices() {
        // Returns null, not an empty map.
        return null;
    }

    /**
     * Empty: nothing extra runs when a service is created or destroyed.
     */
    @Override
    public void onServiceCreated(Class<?> serviceClass) {

    }

    @Override
    public void onServiceDestroyed(Class<?> serviceClass) {

    }
}
