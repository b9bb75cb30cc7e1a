/*
 * Sends analytics events to two remote logstores through log producer clients built in init().
 * logObject, logAction and logEventMap turn their input into a JSON string and pass it to
 * tryLogEvents, which writes to the main client. logEvents writes to the h5 game client instead.
 * Both paths build each record with putCommonContent, which adds time, user and device fields.
 * init() has to run before any event is sent, and running it again rebuilds both clients with the
 * account and date current at that moment.
 */
package com.jaldavia.service.impl.app.log

import android.os.Build
import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerCallback
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerResult
import com.base.core.BaseApp
import com.base.core.DeviceIdUtil
import com.base.core.utils.CoroutineJavaUtil
import com.base.core.utils.DateUtil
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.app.log.ILogCtrl
import com.jaldavia.service.api.user.IUserService
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.util.config.BasicConfig
import java.io.File
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * The class is its own CoroutineScope through scope, so the launch in logObject runs on the IO
 * dispatcher under a SupervisorJob, where one failed job does not cancel the others.
 */
class LogCtrl : ILogCtrl, CoroutineScope {

    private var logClient: LogProducerClient? = null
    private var h5GameClient: LogProducerClient? = null
    private val scope = CoroutineJavaUtil.CloseableCoroutineScope(SupervisorJob() + Dispatchers.IO)

    companion object {
        private fun onProducerLog(level: Int, tag: String, message: String, code: Int, count: Int) {
        }
    }

    /**
     * Any exception while building the config or the client is printed and becomes null. The
     * caller stores that null, so the logstore gets nothing until init() runs again.
     */
    private fun createClient(logstore: String): LogProducerClient? {
        try {
            val config = LogProducerConfig(
                BaseApp.gContext,
                "https://ap-southeast-5.log.aliyuncs.com",
                "migo",
                logstore,
                "YOUR_ACCESS_KEY_ID",
                "YOUR_ACCESS_KEY_SECRET"
            )

            config.setTopic("migo")

            config.addTag("os", "Android")
            config.addTag("os_version", Build.VERSION.RELEASE)
            config.addTag(
                "client_version",
                DeviceIdUtil.getLocalVersionName(BaseApp.gContext)
            )
            // Passing false for daylight gives the standard-time short name, so this tag does not
            // switch when daylight saving starts or ends.
            config.addTag("tz", TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT))
            config.addTag("locale", BasicConfig.INSTANCE.language)
            config.addTag("country", BasicConfig.INSTANCE.country)
            val displayMetrics = BaseApp.gContext.resources.displayMetrics
            config.addTag(
                "resolution",
                displayMetrics.widthPixels.toString() + "*" + displayMetrics.heightPixels
            )
            config.addTag("dpi", displayMetrics.densityDpi.toString())
            config.addTag("isp", "")
            config.addTag("channel", BasicConfig.INSTANCE.channel)
            config.addTag("model", Build.MODEL)
            config.addTag("vendor", Build.BRAND)
            config.addTag("sdk_version", Build.VERSION.SDK_INT.toString())

            if (CoreUtils.isTestEnv()) {
                config.addTag("appkey", "501")
            } else {
                config.addTag("appkey", "50")
            }

            // "day" is fixed when the client is built and stays that date until init() rebuilds
            // the client.
            config.addTag(
                "day",
                DateUtil.getDateTimeString(System.currentTimeMillis(), "yyyy-MM-dd")
            )

            // Logs are grouped into packets: a packet goes out when it reaches 1 MB or 1024 logs,
            // or when 3000 ms have passed.
            config.setPacketLogBytes(1024 * 1024) // 1 MB
            config.setPacketLogCount(1024)
            config.setPacketTimeout(3000)
            config.setMaxBufferLimit(64 * 1024 * 1024) // 64 MB
            config.setSendThreadCount(1)
            config.setConnectTimeoutSec(10)
            config.setSendTimeoutSec(10)
            config.setDestroyFlusherWaitSec(2)
            config.setDestroySenderWaitSec(2)
            config.setCompressType(1)

            config.setNtpTimeOffset(3)
            // 60 * 60 * 24 * 7 = 604800 seconds.
            config.setMaxLogDelayTime(60 * 60 * 24 * 7) // 7 days
            config.setDropDelayLog(0)
            config.setDropUnauthorizedLog(0)

            // enable persistent feature
            config.setPersistent(1) // true

            // The persistent path is scoped to the account: filesDir/<uid>/log_data.dat. The uid
            // is read when the client is built, so a later init() picks up the current account.
            val f = File(
                BaseApp.gContext.filesDir,
                String.format(
                    "%s%slog_data.dat",
                    SC.get(IUserService::class.java).profile.userAccount.uid.toString(),
                    File.separator
                )
            )
            if (!f.exists()) {
                // Only the per-uid directory is made here. The .dat file itself is not created by
                // this code.
                f.parentFile?.mkdirs()
            }
            config.setPersistentFilePath(f.absolutePath)
            config.setPersistentForceFlush(0)
            config.setPersistentMaxFileCount(10)
            config.setPersistentMaxFileSize(1024 * 1024) // 1 Mo
            // 1024 * 64 = 65536 logs.
            config.setPersistentMaxLogCount(1024 * 64)

            val callback = LogProducerCallback { level, tag, message, code, count ->
                onProducerLog(level, tag, message, code, count)
            }
            return LogProducerClient(config, callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun initLogClient() {
        logClient = createClient("migo-logstore")
    }

    private fun initH5GameClient() {
        h5GameClient = createClient("migo-h5game")
    }

    /**
     * The user service is looked up each time, so id, uid and the register type always reflect the
     * profile at the moment of the call, not at init().
     */
    private fun putCommonContent(eventId: String, events: String, log: Log) {
        L.info("LogCtrl", "setCommonConfig eventId: $eventId, events: $events")
        log.putContent(
            "rtime",
            DateUtil.getDateTimeString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
        )
        log.putContent(
            "id",
            SC.get(IUserService::class.java).profile.userInfo.userNo.toString()
        )
        log.putContent(
            "uid",
            SC.get(IUserService::class.java).profile.userAccount.uid.toString()
        )
        log.putContent("event_id", eventId)

        // createTime is compared with currentTimeMillis, so it is taken in milliseconds. For an
        // account created 30 hours ago, 30h is over 24h but within 48h, so the value is "2". An
        // account 50 hours old gets "0".
        if (System.currentTimeMillis() - SC.get(IUserService::class.java).profile.userInfo.createTime <= 24 * 60 * 60 * 1000L) {
            log.putContent("user_register_type", "1")
        } else if (System.currentTimeMillis() - SC.get(IUserService::class.java).profile.userInfo.createTime <= 48 * 60 * 60 * 1000L) {
            log.putContent("user_register_type", "2")
        } else {
            log.putContent("user_register_type", "0")
        }

        log.putContent("events", events)
        log.putContent("deviceid", BasicConfig.INSTANCE.oaid)
        log.putContent("simulator", BaseApp.isEmulator())
    }

    /**
     * Both serialization and the add run off the caller's thread. The Boolean returned by
     * tryLogEvents is dropped.
     */
    override fun logObject(eventId: String, any: Any) {
        launch(Dispatchers.IO) {
            val events = JsonParserUtil.toJson(any)
            tryLogEvents(eventId, events)
        }
    }

    /**
     * Unlike logObject, this runs on the caller's thread. The action is wrapped as a string, so 3
     * becomes BaseLogAction("3") before it is turned into JSON.
     */
    override fun logAction(eventId: String, action: Int) {
        val events = JsonParserUtil.toJson(BaseLogAction(action.toString()))
        tryLogEvents(eventId, events)
    }

    override fun logEvents(eventId: String, events: String) {
        try {
            val log = Log()
            putCommonContent(eventId, events, log)
            // In debuggable builds the extra argument 1 asks the producer to flush this log right
            // away instead of waiting for the packet limits.
            val res = if (BasicConfig.INSTANCE.isDebuggable) {
                h5GameClient?.addLog(log, 1)
            } else {
                h5GameClient?.addLog(log)
            }
            // The result is only written to the local log. Callers get no return value and cannot
            // tell whether the add failed or the client was null.
            L.info("LogCtrl", "addH5GameLog result: $res")
        } catch (e: Exception) {
            L.error("LogCtrl", "addH5GameLog exception: ", e)
        }
    }

    override fun tryLogEvents(eventId: String, events: String): Boolean {
        try {
            val log = Log()
            putCommonContent(eventId, events, log)
            val res = if (BasicConfig.INSTANCE.isDebuggable) {
                logClient?.addLog(log, 1)
            } else {
                logClient?.addLog(log)
            }
            // A null client makes res null, which is not LOG_PRODUCER_OK, so the method returns
            // false. Any other producer result also returns false.
            return res == LogProducerResult.LOG_PRODUCER_OK
        } catch (e: Exception) {
            L.error("LogCtrl", "addLog exception: ", e)
        }
        return false
    }

    /**
     * This catch only covers JSON serialization of the map, because tryLogEvents catches its own
     * exceptions.
     */
    override fun logEventMap(eventId: String, map: Map<String, Any?>) {
        try {
            val events = JsonParserUtil.toJson(map)
            tryLogEvents(eventId, events)
        } catch (e: Exception) {
            L.error("LogCtrl", "addLogMap exception: ", e)
        }
    }

    /**
     * Builds both clients. Until this runs, both clients are null, so every add is skipped and
     * tryLogEvents returns false.
     */
    override fun init() {
        initLogClient()
        initH5GameClient()
    }

    /**
     * The map is serialized by logObject on the IO dispatcher, so reporting an error never blocks
     * the caller.
     */
    override fun reportError(error: String, location: String) {
        val param = mutableMapOf<String, Any>()
        param["action"] = 11
        param["error"] = error
        param["location"] = location
        logObject("500001", param)
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

}
