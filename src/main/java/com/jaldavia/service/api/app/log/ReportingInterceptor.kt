/*
 * Times each OkHttp call and logs it: a start event goes out before the request is sent, and an
 * error or end event follows. Which one depends on whether the call threw, the HTTP status was not
 * 2xx, the body could not be read or parsed, or the parsed result was not a success. intercept
 * decides the outcome, reportFailure and reportSuccess reduce it to reportError or reportEnd, and
 * all of them meet in reportEvent, which builds an ordered map and hands it to logCtrl. The
 * response is passed back as it came, and an exception from proceed is rethrown after it is
 * logged.
 */
package com.jaldavia.service.api.app.log

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.IAppSvr
import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.Response

class ReportingInterceptor : Interceptor {
    /**
     * One Gson instance, reused for every response this interceptor parses.
     */
    private val gson: Gson = Gson()
    override fun intercept(chain: Interceptor.Chain): Response {
        // startTime is the base for every costTime below; startT is read a moment later and is
        // only sent with the start event.
        val startTime = System.currentTimeMillis()
        val request = chain.request()
        val url = request.url.toString()
        val host = request.url.host
        val method = request.method
        val startT = System.currentTimeMillis()
        // 请求开始
        reportStart(url,startT)
        // 执行请求
        val response = try {
            // Transport errors, such as a timeout, come out of proceed as exceptions before any
            // response exists.
            chain.proceed(request)
        } catch (e: Exception) {
            // 请求失败（网络错误等）
            reportFailure(
                url = url,
                host = host,
                method = method,
                error = e,
                costTimeMs = System.currentTimeMillis() - startTime
            )
            // Rethrown after logging, so the caller still receives the original failure.
            throw e
        }


        // 计算耗时
        val costTime = System.currentTimeMillis() - startTime
        // costTime is fixed once the response arrives, so reading the body below does not count
        // toward it; the catch paths recompute the time from startTime instead.
        try {
            // 请求失败（HTTP状态码非2xx）
            if (!response.isSuccessful) {
                // A non-2xx status is logged with a null error, which reportFailure turns into an
                // empty error string; e.g. a 404 after 120 ms logs action 10, costTime 120, error
                // empty.
                reportFailure(
                    url = url,
                    host = host,
                    method = method,
                    error = null,
                    costTimeMs = costTime
                )
                return response
            }
        } catch (e: Exception) {
            reportFailure(
                url = url,
                host = host,
                method = method,
                error = e,
                costTimeMs = System.currentTimeMillis() - startTime
            )
            return response
        }


        // 克隆响应体，避免消耗原始流
        val responseBody = try {
            // peekBody buffers a copy of the whole body, so the caller can still read the original
            // stream; Long.MAX_VALUE puts no size cap on that copy.
            response.peekBody(Long.MAX_VALUE).string()
        } catch (e: Exception) {
            // 读取响应体失败
            reportFailure(
                url = url,
                host = host,
                method = method,
                error = e,
                costTimeMs = System.currentTimeMillis() - startTime
            )
            return response
        }


        try {
            // 解析响应结果
            val apiResponse = try {
                // A parse exception is folded into null, so malformed JSON and a null Gson result
                // both take the same failure branch below.
                gson.fromJson<ApiResponse>(responseBody, ApiResponse::class.java)
            } catch (e: Exception) {
                // 解析失败按空结果处理
                null
            }

            // 返回统一结构异常
            if (apiResponse == null) {
                reportFailure(
                    url = url,
                    host = host,
                    method = method,
                    error = null,
                    costTimeMs = costTime,
                    responseData = responseBody
                )
                return response
            }
            // 接口返回错误
            if (!apiResponse.isSuccess ) {
                // The body parsed but isSuccess is false, so a call with a 2xx status is still
                // logged as a failure.
                reportFailure(
                    url = url,
                    host = host,
                    method = method,
                    error = null,
                    costTimeMs = costTime,
                    responseData = responseBody
                )
                return response
            }
            // 接口成功
            reportSuccess(
                url = url,
                host = host,
                method = method,
                costTimeMs = costTime
            )
        }catch (e: Exception) {
            // An exception from the checks or the reporting above is logged here as a failure and
            // does not escape intercept.
            reportFailure(
                url = url,
                host = host,
                method = method,
                error = e,
                costTimeMs = System.currentTimeMillis() - startTime
            )
        }

        return response

    }

    /**
     * 上报失败
     */
    private fun reportFailure(
        url: String?,
        host: String?,
        method: String,
        error: Throwable?,
        costTimeMs: Long,
        responseData: String? = null
    ) {
        // 上报到全局管理器
        reportError(
            url = url ?: "",
            endTime = System.currentTimeMillis(),
            costTime = costTimeMs,
            error = error?.message ?: "",
        )
    }

    /**
     * 上报成功
     */
    private fun reportSuccess(
        url: String?,
        host: String?,
        method: String,
        costTimeMs: Long
    ) {
        // 上报到全局管理器
        reportEnd(
            url = url ?: "",
            endTime = System.currentTimeMillis(),
            costTime = costTimeMs,
        )
    }

    /**
     * Builds the event map for one stage. Action 8 carries startTime, 9 carries endTime and
     * costTime, and 10 adds error to those; any other code sends only the action. The url goes
     * under the key host.
     */
    fun reportEvent(
        action: Int,        // 动作类型：8=开始,9=结束,10=失败
        startTime: Long,             // 开始时间 (ms)
        url: String,        // 请求地址
        endTime: Long = 0,             // 结束时间 (ms)
        costTime: Long = 0,           // 耗时 (ms)
        error: String? = null             // 错误信息
    ) {
        // The service is looked up on each event rather than cached.
        val routerService = SC.getService(IAppSvr::class.java)

        // LinkedHashMap keeps keys in insertion order, so action is always the first entry.
        val map: LinkedHashMap<String, Any> = LinkedHashMap()
        map["action"] = action

        when (action) {
            8 -> { // 开始
                map["startTime"] = startTime
                map["host"] = url
            }
            9 -> { // 结束
                map["endTime"] = endTime
                map["costTime"] = costTime
                map["host"] = url
            }
            10 -> { // 错误
                map["endTime"] = endTime
                map["costTime"] = costTime
                map["host"] = url
                map["error"] = error ?: ""
            }
        }



        // Every stage is logged under the same event id, so readers tell the stages apart by the
        // action value.
        routerService.logCtrl.logEventMap("500001",map);

    }

    /**
     * 上报接口错误
     * @param url 接口URL
     * @param error 错误信息
     * @param endTime 结束时间 (ms)
     * @param costTime 耗时 (ms)
     */
    fun reportError(url: String, endTime: Long, costTime: Long, error: String) {
        // startTime is passed as 0 because reportEvent does not put it in the map for action 10.
        reportEvent(
            action = 10, // 错误
            startTime = 0,
            url = url,
            endTime = endTime,
            costTime = costTime,
            error = error
        )
    }

    /**
     * 上报接口开始
     * @param url 接口URL
     * @param startTime 开始时间 (ms)
     */
    fun reportStart(url: String, startTime: Long) {
        // Only url and startTime are used for action 8; the other parameters keep their defaults
        // and stay out of the map.
        reportEvent(
            action = 8, // 开始
            startTime = startTime,
            url = url
        )
    }

    /**
     * 上报接口结束
     * @param url 接口URL
     * @param endTime 结束时间 (ms)
     * @param costTime 耗时 (ms)
     */
    fun reportEnd(url: String, endTime: Long, costTime: Long) {
        // Same shape as reportError, but with no error field.
        reportEvent(
            action = 9, // 结束
            startTime = 0,
            url = url,
            endTime = endTime,
            costTime = costTime
        )
    }
}
