/*
 * Sets up the app-level service. On start it restores the network host config from saved JSON and
 * builds each controller, which the interface properties then expose. On the main thread it pairs
 * four message routes with payload classes and adds a process-lifecycle observer that sends
 * OnAppActive(true) or OnAppActive(false) as the app comes to the foreground or goes to the
 * background. The @Subscribe handlers then react to language packs, verify codes, log commits and
 * login.
 */
package com.jaldavia.service.impl.app

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.base.core.BaseApp
import com.base.core.im.notification.OnCommitLog
import com.jaldavia.core.service.AbsXService
import com.jaldavia.core.service.IXService
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.AppVerifyCode
import com.jaldavia.service.api.app.DomainName
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.LangPack
import com.jaldavia.service.api.app.PlatformWebConf
import com.jaldavia.service.api.app.RoomShareInfo
import com.jaldavia.service.api.app.UserAnchorRelationInfo
import com.jaldavia.service.api.app.common.IAppCommonCtrl
import com.jaldavia.service.api.app.event.IFirebaseCollector
import com.jaldavia.service.api.app.game.IGameCtrl
import com.jaldavia.service.api.app.log.ILogCtrl
import com.jaldavia.service.api.app.metrics.ILogCollector
import com.jaldavia.service.api.app.metrics.IMetricsCollector
import com.jaldavia.service.api.connect.MsgStrategyFactory
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.UserEvent
import com.jaldavia.service.impl.app.common.AppCommonCtrl
import com.jaldavia.service.impl.app.config.ConfigCtrl
import com.jaldavia.service.impl.app.event.FirebaseCollector
import com.jaldavia.service.impl.app.game.GameCtrl
import com.jaldavia.service.impl.app.log.LogCtrl
import com.jaldavia.service.impl.app.metrics.LogCollector
import com.jaldavia.service.impl.app.metrics.MetricsCollector
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.JsonParserUtil
import org.greenrobot.eventbus.Subscribe

class AppSvr : AbsXService(), IAppSvr {

    /**
     * Every lateinit controller is assigned only in onStart, so reading any of the getters below
     * before onStart throws UninitializedPropertyAccessException.
     */
    private lateinit var mGameCtrl: IGameCtrl
    private lateinit var mConfigCtrl: ConfigCtrl
    private lateinit var mEventCollector: IFirebaseCollector
    private lateinit var mLogCollector: ILogCollector
    private lateinit var mMetricsCtrl: IMetricsCollector
    private lateinit var mLogCtrl: ILogCtrl
    private lateinit var mCommonCtrl: IAppCommonCtrl

    override fun onStart(vararg args: IXService?) {
        // ConfigCtrl must exist before the saved-config branches below, because both of them
        // configure it.
        mConfigCtrl = ConfigCtrl()
        val info = Config.getInstance(BaseApp.gContext)
            .getString("savedNetworkDomain", "")
        // A saved network domain takes precedence: when it is present it is parsed, applied and
        // flagged as a saved host, and PlatformWebConf is not read. When both stored strings are
        // empty, ConfigCtrl gets no host here.
        if (!TextUtils.isEmpty(info)) {
            val domainName = JsonParserUtil.parseJsonObject(info, DomainName::class.java)
            mConfigCtrl.setNetworkDomain(domainName!!)
            mConfigCtrl.setUsingSavedNetworkHost(true)
        } else {
            val platformWebConfJson = Config.getInstance(BaseApp.gContext)
                .getString("PlatformWebConf", "")
            if (!TextUtils.isEmpty(platformWebConfJson)) {
                val conf = JsonParserUtil.parseJsonObject(platformWebConfJson, PlatformWebConf::class.java)
                mConfigCtrl.setNewHost(conf)
            }
        }

        Log.i("AppSvr", "AppSvr init: ")
        // Registers this service with CoreUtils. The @Subscribe methods below are greenrobot
        // EventBus handlers.
        CoreUtils.register(this)
        mEventCollector = FirebaseCollector()
        mLogCollector = LogCollector()
        mMetricsCtrl = MetricsCollector()
        mLogCtrl = LogCtrl()
        mGameCtrl = GameCtrl()
        mCommonCtrl = AppCommonCtrl()
        // registerEvent is posted to the main thread, where ProcessLifecycleOwner observers must
        // be added.
        CoreUtils.runInMainThread {
            registerEvent()
        }
    }

    private fun registerEvent() {
        // Pairs each route name with a payload class. LangPack and AppVerifyCode are also
        // parameter types of the handlers below, and the other two are handled in AppCommonCtrl.
        MsgStrategyFactory.registerPrimaryStrategy(
            "platformConfRoute",
            LangPack::class.java
        )
        MsgStrategyFactory.registerPrimaryStrategy(
            "AppVerifyCodeRoute",
            AppVerifyCode::class.java
        )
        MsgStrategyFactory.registerPrimaryStrategy(
            "UserAnchorRelationMatchRoute",
            UserAnchorRelationInfo::class.java
        )
        MsgStrategyFactory.registerPrimaryStrategy(
            "RoomShareRoute",
            RoomShareInfo::class.java
        )

        // The whole process's ON_START and ON_STOP become OnAppActive(true) and
        // OnAppActive(false), and every other lifecycle event is ignored.
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { source, event ->
            if (event == Lifecycle.Event.ON_START) {
                CoreUtils.send(RoomEvent.OnAppActive(true))
            } else if (event == Lifecycle.Event.ON_STOP) {
                CoreUtils.send(RoomEvent.OnAppActive(false))
            }
        })
    }

    override val configCtrl: ConfigCtrl
        get() = mConfigCtrl

    override val gameCtrl: IGameCtrl
        get() = mGameCtrl

    override val firebaseCollector: IFirebaseCollector
        get() = mEventCollector

    override val logCollector: ILogCollector
        get() = mLogCollector

    override val metricsCtrl: IMetricsCollector
        get() = mMetricsCtrl

    override val logCtrl: ILogCtrl
        get() = mLogCtrl

    override val commonCtrl: IAppCommonCtrl
        get() = mCommonCtrl

    @Subscribe
    fun onLangPackUpdate(pack: LangPack) {
        // Each LangPack received is handed to ConfigCtrl.downloadLanguage.
        mConfigCtrl.downloadLanguage(pack)
    }

    @Subscribe
    fun onAppVerifyCodeGet(code: AppVerifyCode) {
        // Re-posts the code wrapped in RoomEvent.OnAppVerifyCodeGet, so listeners receive it as a
        // room event.
        CoreUtils.send(
            RoomEvent.OnAppVerifyCodeGet(
                code
            )
        )
    }

    @Subscribe
    fun onCommitLog(success: OnCommitLog?) {
        // Any OnCommitLog event, even a null one, turns the log collector on, and nothing in this
        // class turns it off again.
        mLogCollector.setEnabled(true)
    }

    @Subscribe
    fun onLoginSuccess(success: UserEvent.OnLoginSuccess) {
        // Tags Crashlytics reports with the logged-in user's uid, read from the user service
        // profile at the moment of login.
        FirebaseCrashlytics.getInstance()
            .setUserId(SC.get(IUserService::class.java).profile.userInfo.uid.toString())
    }
}
