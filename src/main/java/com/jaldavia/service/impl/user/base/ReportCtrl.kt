/*
 * Uploads report entries saved in local config in batches of three, after a 30-second delay. It
 * removes each batch from the stored list once the server accepts it. onInit reads the stored JSON
 * array and parses it. It sends the array whole when it holds three or fewer entries, and
 * otherwise splits it into groups sent through uploadReportJson. Each success callback rewrites
 * the stored value with the entries still in leftoverList. uploadReportJson runs the passed action
 * only on a successful response, so rejected or failed batches stay in the stored value.
 */
package com.jaldavia.service.impl.user.base

import android.text.TextUtils
import com.base.core.BaseAction
import com.base.core.BaseApp
import com.base.core.ParamUtil
import com.jaldavia.service.api.user.IUserBaseCtrl
import com.jaldavia.service.api.user.UserUriProvider
import com.jaldavia.service.api.user.bean.UserReportInfo
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.Json
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReportCtrl : IUserBaseCtrl {
    companion object {
        private const val TAG = IUserBaseCtrl.TAG
    }

    /**
     * Number of entries per upload request, and also the limit up to which the stored JSON is sent
     * unchanged in a single request.
     */
    private val batchSize: Int = 3

    override fun onInit() {
        val json =
            Config.getInstance(BaseApp.getContext(), "KEY_BELLS_TEST")
                .getString("KEY_BELLS_REPORT", "")
        if (!TextUtils.isEmpty(json)) {
            L.debug(TAG, "onLoginSuccess json: $json")

            // Runs on GlobalScope, so the upload is not tied to any lifecycle and the 30-second
            // wait happens off the caller's thread.
            GlobalScope.launch {
                // 在协程作用域内执行异步操作
                withContext(Dispatchers.IO) {
                    // 在协程中延迟30s之后再上传
                    delay(30000)

                    val list = ArrayList<UserReportInfo>()
                    val infoList = JsonParserUtil.parseList(json, UserReportInfo::class.java)
                    // Working copy of all parsed entries: success callbacks remove the confirmed
                    // entries and persist the rest, so the stored value shrinks only as the server
                    // confirms batches.
                    val leftoverList = ArrayList(infoList)
                    // With three or fewer entries the raw stored string is uploaded as it is, and
                    // success clears the stored value entirely.
                    if (infoList.size <= batchSize) {
                        uploadReportJson(json!!) {
                            Config.getInstance(BaseApp.getContext(), "KEY_BELLS_TEST")
                                .setString("KEY_BELLS_REPORT", "")
                        }
                        return@withContext
                    }

                    infoList.forEachIndexed { i, v ->
                        list.add(v)
                        L.debug(TAG, "onLoginSuccess i: $i")
                        L.debug(
                            TAG,
                            "onLoginSuccess list.size: ${list.size}, infoList.size: ${infoList.size}, leftoverList.size: ${leftoverList.size}"
                        )
                        // Fires after every third element, at indices 2, 5, 8 and so on; for
                        // example, seven entries give batches {0,1,2} and {3,4,5}, and the send
                        // after the loop carries {6}.
                        if ((i + 1) % batchSize == 0) {
                            L.debug(TAG, "onLoginSuccess % i: $i")
                            val reportJson = JsonParserUtil.toJson(list)  // 将所有元素序列化为一个 JSON 数组
                            // list 随后会被清空，回调里使用本批次的副本
                            val sentList = ArrayList(list)
                            uploadReportJson(reportJson) {
                                leftoverList.removeAll(sentList)
                                Config.getInstance(BaseApp.getContext(), "KEY_BELLS_TEST")
                                    .setString("KEY_BELLS_REPORT", JsonParserUtil.toJson(leftoverList))
                            }
                            list.clear()
                            // Kotlin 协程 delay，不会阻塞线程
                            delay(100)
                        }
                    }
                    // Sends whatever remains after the loop; when the entry count is an exact
                    // multiple of three, list is empty here and an empty JSON array is still
                    // uploaded.
                    val reportJson = JsonParserUtil.toJson(list)  // 将所有元素序列化为一个 JSON 数组
                    uploadReportJson(reportJson) {
                        // list is not cleared after this point, so it still holds the final
                        // remainder when this callback runs.
                        leftoverList.removeAll(list)
                        Config.getInstance(BaseApp.getContext(), "KEY_BELLS_TEST")
                            .setString("KEY_BELLS_REPORT", JsonParserUtil.toJson(leftoverList))
                    }
                }
            }
        }
    }

    /**
     * 上传 json
     */
    private fun uploadReportJson(
        json: String,
        successed: BaseAction
    ) {
        L.debug(TAG, "reportLoginFailedInfo json: $json")
        // The default parameter map is asserted non-null, and the report JSON travels as the
        // jsonStr parameter of a GET request.
        val params = ParamUtil.getDefaultParam()!!
        params["jsonStr"] = json
        RetrofitManager.getInstance()
            .get(
                UserUriProvider.getSubmitReportUrl(),
                params,
                object : RetrofitManager.MyCallBack<ServiceResult<Json>>() {
                    override fun onError(e: Exception) {
                        L.error(TAG, "reportLoginFailedInfo onError: ", e)
                    }

                    override fun onResponse(response: ServiceResult<Json>) {
                        L.info(TAG, "reportLoginFailedInfo onResponse: ${response.isSuccess}")
                        // Only a successful result runs the action; errors and unsuccessful
                        // responses are just logged, leaving the stored entries as they were.
                        if (response.isSuccess) {
                            successed.call()
                        } else {
                            L.warn(
                                TAG,
                                "onResponse errorMsg: %s",
                                response.errorMessage
                            )
                        }
                    }
                })
    }

}
