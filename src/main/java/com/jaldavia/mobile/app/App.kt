package com.jaldavia.mobile.app

import android.content.pm.PackageManager
import com.base.core.BaseApp
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.UriProvider
import com.base.core.channel.ChannelServiceProvider
import com.base.mobile.handler.BizHandler
import com.jaldavia.mobile.event.GlobalEventHandler
import com.dalvenix.core.CoreApp
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.room.utils.KeepLiveLifecycleCallbacks
import com.jaldavia.room.utils.AppNotificationKeepBuilder
import com.jaldavia.room.utils.AppNotificationKeepLive
import com.jaldavia.home.app.AppNotificationBuilder
import com.jaldavia.mobile.push.AppNotificationMgr
import com.jaldavia.service.api.app.AppNetWorkHelper
import com.jaldavia.service.api.im.IChatModuleSvr
import com.jaldavia.service.api.prize.IPrizeService
import com.jaldavia.mobile.family.api.IFamilyModuleSvr
import com.mobile.videoplayer.VideoPlayerInitiallizer
import com.pelridor.erban.libcommon.net.rxnet.RequestManager
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.erban.libcommon.net.rxnet.RxNet
import com.pelridor.xchat_framework.util.ScreenUtil
import com.pelridor.xchat_framework.util.config.BasicConfig

/**
 * The app's Application, named in the manifest: starts what the code expects at start-up, in the
 * order its callers need it. The backend is the one UriProvider and NewUrl give (a setting,
 * -Dapp.backend.url, points them at another host).
 */
class App : BaseApp() {

    override fun onCreate() {
        super.onCreate()
        CoreApp.init(this, DEBUG)
        BasicConfig.INSTANCE.setAppContext(this)
        BasicConfig.INSTANCE.setDebuggable(DEBUG)
        ScreenUtil.init(this)
        UriProvider.init(ENV, this)
        NewUrl.init(DEBUG)
        SC.init(AppServiceRegister())
        ParamUtil.setDeviceParamKeyProvider(AppDeviceParamKeyProvider)
        RxNet.init(UriProvider.JAVA_WEB_URL)
        AppNetWorkHelper.init(this, UriProvider.JAVA_WEB_URL, false)
        RetrofitManager.getInstance().init(this, "")
        RequestManager.getInstance().init(this, "http")
        registerRouteTables()
        RouterManager.init(this) {}
        SC.get(IChatModuleSvr::class.java).initNim(this)
        // The services that hear events exist from the start, not from their first request: the prize service the
        // first room's enter (the turntable's minimum version), the family module the family link's config.
        SC.get(IPrizeService::class.java)
        SC.get(IFamilyModuleSvr::class.java)
        registerActivityLifecycleCallbacks(KeepLiveLifecycleCallbacks())
        AppNotificationKeepLive.init(this, AppNotificationKeepBuilder())
        BizHandler.init(this)
        GlobalEventHandler.register()
        VideoPlayerInitiallizer.init(this)
        VideoPlayerInitiallizer.useExoPlayerBackend()
        startProviders()
        ChannelServiceProvider.autoInit()
        AppNotificationMgr.init(this, AppNotificationBuilder())
    }

    /**
     * The channel SDKs register their managers from the app's content providers, which Android
     * creates before onCreate; a host that creates them only on first use (Robolectric) gets
     * them here, before the channel managers that start by themselves are started.
     */
    private fun startProviders() {
        val info = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS)
        info.providers?.forEach { contentResolver.acquireContentProviderClient(it.authority)?.close() }
    }

    /**
     * ARouter finds its route tables by scanning the APK's dex files, or reads the list of their
     * class names it keeps for this version of the app. There are no dex files to scan here, so
     * the app writes that list: ARouter's own tables and the modules' that are built into it.
     */
    private fun registerRouteTables() {
        val info = packageManager.getPackageInfo(packageName, 0)
        val tables = ROUTE_TABLES.map { "com.alibaba.android.arouter.routes.ARouter\$\$$it" }
            .filter { runCatching { Class.forName(it, false, classLoader) }.isSuccess }
        getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
            .putStringSet("ROUTER_MAP", tables.toSet())
            .putString("LAST_VERSION_NAME", info.versionName)
            .putInt("LAST_VERSION_CODE", info.versionCode)
            .apply()
    }

    companion object {
        private const val DEBUG = false
        private const val ENV = 2
        private val ROUTE_TABLES = listOf(
            "Root\$\$arouterapi", "Providers\$\$arouterapi",
            "Root\$\$common", "Root\$\$user", "Root\$\$room", "Root\$\$nim_uikit",
            "Root\$\$home", "Root\$\$family", "Root\$\$couple",
            "Providers\$\$room", "Providers\$\$nim_uikit"
        )
    }
}
