/*
 * Looks up why the app's last process ended and reports certain exit reasons through the IAppSvr
 * log controller. checkAppExitReason works only on API 30 and up, waits five seconds and then
 * reads the newest exit record. For an ANR, crash, native crash or low-memory exit, it logs the
 * reason, status, importance and timestamp, and readTrace adds a truncated trace for the three
 * failure reasons. If any of this throws, a report with only the exception message is sent
 * instead.
 */
package com.base.mobile.handler

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.base.core.BaseApp
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.IAppSvr
import com.dalvenix.core.log.L
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object AppHandler {
    fun checkAppExitReason() {
        val releaseVersion = Build.VERSION.RELEASE
        val sdkInt = Build.VERSION.SDK_INT
        L.info(
            "AppHandler",
            " releaseVersion: $releaseVersion  ,sdkInt: $sdkInt"
        )
        // getHistoricalProcessExitReasons exists only from API 30, so older devices log the
        // version line and report nothing.
        if (sdkInt >= Build.VERSION_CODES.R) {
            // The coroutine runs on GlobalScope, so no screen's lifecycle cancels it and the
            // caller returns at once; the query itself runs five seconds later.
            GlobalScope.launch {
                delay(5000)
                try {
                    val app = BaseApp.gContext
                    val activityManager =
                        app.getSystemService(Context.ACTIVITY_SERVICE)
                    if (activityManager != null && activityManager is ActivityManager) {
                        val historicalProcessExitReasons =
                            activityManager.getHistoricalProcessExitReasons(app.packageName, 0, 3)
                        val first = historicalProcessExitReasons?.firstOrNull()
                        L.info(
                            "AppHandler",
                            "checkAppExitReason: ${describeExitInfo(first)}"
                        )
                        if (first == null) {
                            return@launch
                        }

                        // Only ANR, Java crash and native crash read a trace; a low-memory exit is
                        // reported without one, and no other reason is reported.
                        val needReadTrace =
                            first.reason == ApplicationExitInfo.REASON_ANR || first.reason == ApplicationExitInfo.REASON_CRASH ||
                                    first.reason == ApplicationExitInfo.REASON_CRASH_NATIVE
                        if (needReadTrace || first.reason == ApplicationExitInfo.REASON_LOW_MEMORY) {
                            val service =
                                SC.get(
                                    IAppSvr::class.java
                                )
                            val logCtrl = service.logCtrl
                            logCtrl.logObject("500005", mutableMapOf<String, Any>().apply {
                                this["action"] = 2
                                this["reason"] = first.reason
                                this["status"] = first.status
                                this["importance"] = first.importance
                                this["timestamp"] = first.timestamp
                                if (needReadTrace) {
                                    // A missing trace becomes an empty string because the map
                                    // takes only non-null values.
                                    this["trace"] = readTrace(first) ?: ""
                                }
                            })
                        }
                    }
                } catch (e: Exception) {
                    // A failure anywhere in the try block, including in the first report, lands
                    // here and sends a second report with just the message.
                    e.printStackTrace()
                    L.error("AppHandler", "checkAppExitReason", e)
                    val service =
                        SC.get(
                            IAppSvr::class.java
                        )
                    val logCtrl = service.logCtrl
                    logCtrl.logObject("500005", mutableMapOf<String, Any>().apply {
                        this["action"] = 2
                        this["errMsg"] = e.message.toString()
                    })
                }
            }
        }
    }


    @RequiresApi(Build.VERSION_CODES.R)
    fun describeExitInfo(info: ApplicationExitInfo?): String {
        if (info == null) {
            return "No exit info"
        }
        return buildString {
            append("reason=").append(info.reason)
            append(", status=").append(info.status)
            append(", importance=").append(info.importance)
            append(", timestamp=").append(info.timestamp)
            append(" ")
        }
    }


    @RequiresApi(Build.VERSION_CODES.R)
    fun readTrace(info: ApplicationExitInfo, maxSizeKB: Int = 30): String? {
        return try {
            // A null trace stream makes the whole call return null; use closes the reader after
            // the single read.
            info.traceInputStream?.bufferedReader()?.use { reader ->
                val data = CharArray(maxSizeKB * 1024)
                val bytesRead =
                    reader.read(data, 0, data.size)
                if (bytesRead > 0) {
                    String(data, 0, bytesRead)
                } else {
                    null
                }
            } ?: return null
        } catch (e: Exception) {
            // Read errors are swallowed, so the report still goes out with an empty trace.
            null
        }
    }
}
