/*
 * Reports stored failed Google charges through the controller: the whole string when it parses to
 * five or fewer entries, otherwise batches of five spaced 200 ms apart, plus a final remainder.
 * Each success callback rewrites the Config value under the GooglePayCtrl key, and the task ends
 * by clearing the controller's reportInfo flag.
 */
package com.jaldavia.service.impl.user.charge

import com.base.core.BaseApp
import com.jaldavia.service.api.user.charge.GoogleChargeFailed
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.util.ListUtils
import kotlinx.coroutines.delay

internal class ReportChargeFailedTask(
    private val infoStr: String?,
    private val ctrl: GooglePayCtrl
) {
    suspend operator fun invoke() {
        val googleFailedList: List<GoogleChargeFailed> =
            JsonParserUtil.parseJsonList(infoStr, GoogleChargeFailed::class.java)
        val size: Int = googleFailedList.size
        //一次只上报5个
        if (size <= 5) {
            // Up to five entries, including none, go out as the original string; success clears
            // the stored value.
            ctrl.report(infoStr!!) {
                Config.getInstance(BaseApp.gContext)
                    .setString("GooglePayCtrl", "")
            }
        } else {
            var i = 0
            var date: ArrayList<GoogleChargeFailed> = ArrayList()
            for (failed in googleFailedList) {
                // Null entries are skipped and not counted.
                if (null != failed) {
                    i++
                    date.add(failed)
                    //数据五条一提交，每次提交后延迟200毫秒
                    if (i >= 5) {
                        val json = JsonParserUtil.toJson(date)
                        // Copied because date is cleared right after report returns, possibly
                        // before the callback runs.
                        val failedDateXXX: ArrayList<GoogleChargeFailed> = ArrayList()
                        failedDateXXX.addAll(date)
                        ctrl.report(json!!) {
                            // With 12 entries, the first batch's callback stores entries 6 to 12,
                            // computed from the full original list rather than from what earlier
                            // callbacks stored.
                            val result = ArrayList(googleFailedList)
                            result.removeAll(failedDateXXX)
                            if (ListUtils.isEmpty(result)) {
                                Config.getInstance(BaseApp.gContext)
                                    .setString("GooglePayCtrl", "")
                            } else {
                                Config.getInstance(BaseApp.gContext).setString(
                                    "GooglePayCtrl",
                                    JsonParserUtil.toJson(result)
                                )
                            }
                        }
                        //重置
                        i = 0
                        date.clear()
                        delay(200)
                    }
                }
            }

            //提交剩余的数据
            if (date.size > 0) {
                // The remainder, such as 2 of 12, is sent last, and its success clears the stored
                // value entirely.
                val json = JsonParserUtil.toJson(date)
                ctrl.report(json!!) {
                    Config.getInstance(BaseApp.gContext)
                        .setString("GooglePayCtrl", "")
                }
            }
        }
        L.debug(
            "GooglePayCtrl",
            "reportFailedOrder end json: " + Config.getInstance(BaseApp.gContext)
                .getString("GooglePayCtrl", "")
        )
        // Reset unconditionally, whether or not any report succeeded.
        ctrl.reportInfo = false
    }
}
