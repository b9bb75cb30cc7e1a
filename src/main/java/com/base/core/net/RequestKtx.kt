/*
 * Helpers for Retrofit POST calls, JSON request bodies and API services. The manager extension
 * builds a Call from RxNetServiceNew and enqueues it with a RetrofitCallback that holds the
 * caller's callback and the manager. When it is called on the main thread, it first moves this
 * work to an ExecutorCenter worker. The other members are plain-named forms of the extensions, or
 * wrappers that pass BaseResponse values through unchanged.
 */
package com.base.core.net

import android.os.Looper
import androidx.annotation.Keep
import com.base.http.api.AC
import com.base.http.model.BaseResponse
import com.google.gson.Gson
import com.dalvenix.core.thread.ExecutorCenter
import com.dalvenix.core.thread.WorkRunnable
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.erban.libcommon.net.rxnet.RxNet
import com.pelridor.erban.libcommon.net.rxnet.callback.RetrofitCallback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * @Description Kotlin版本的Post请求
 **/
@Keep
object RequestKtx {
    /**
     * apiService
     */
    @Keep
    interface RxNetServiceNew {
        @POST
        fun postCall(
            @Url url: String?, @HeaderMap header: Map<String, String>?,
            @QueryMap query: Map<String, String>?, @Body body: RequestBody?
        ): Call<ResponseBody?>?
    }

    /**
     * Gson实例
     */
    val gson: Gson by lazy { Gson() }

    /**
     * post请求，在主线程调用时切到工作线程发起
     */
    fun RetrofitManager.doPostRequestWithBodyAndQuery(
        url: String?, headers: Map<String, String>?, queryMap: Map<String, String>?,
        body: RequestBody?, myCallBack: RetrofitManager.MyCallBack<*>?
    ) {
        // Comparing loopers tells whether this runs on the main thread; only then is building and
        // enqueueing moved to a worker, and any other thread does both inline.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            ExecutorCenter.getInstance().execute(object : WorkRunnable() {

                // Tag of this work item, taken from the manager class name.
                override fun getTag(): String = RetrofitManager::class.java.simpleName
                override fun run() {
                    val call: Call<ResponseBody?>? = RxNet.create(RxNetServiceNew::class.java)
                        .postCall(url, headers, queryMap, body)
                    // If the service returns a null Call, nothing is enqueued and myCallBack is
                    // never invoked.
                    call?.enqueue(RetrofitCallback(myCallBack, this@doPostRequestWithBodyAndQuery))
                }
            })
        } else {
            val call: Call<ResponseBody?>? = RxNet.create(RxNetServiceNew::class.java)
                .postCall(url, headers, queryMap, body)
            call?.enqueue(RetrofitCallback(myCallBack, this))
        }
    }

    /**
     * reified, 指定函数参数和返回参数的类型
     */
    inline fun <reified T : Any> Class<T>.get(): T {
        // The receiver is not used; the class comes from the reified T alone.
        return AC.create(T::class.java)
    }

    /**
     * Gives null instead of throwing when Gson fails on the map, and toRequestBody then turns that
     * null into a zero-length JSON body via orEmpty.
     */
    fun Map<*, *>.toJson() = try {
        gson.toJson(this)
    }catch (e:Exception){ null}

    /**
     * Map转为json请求体
     */
    fun Map<*, *>.toRequestBody() = toJson().orEmpty().toRequestBody("application/json; charset=utf-8".toMediaType())

    /**
     * The same two calls in plain form, for callers outside this object: the manager comes first.
     */
    @JvmName("doPostRequestWithBodyAndQueryOf")
    fun doPostRequestWithBodyAndQuery(
        manager: RetrofitManager, url: String?, headers: Map<String, String>?, queryMap: Map<String, String>?,
        body: RequestBody?, myCallBack: RetrofitManager.MyCallBack<*>?
    ) = manager.doPostRequestWithBodyAndQuery(url, headers, queryMap, body, myCallBack)

    /**
     * The separate JVM name avoids a clash with the extension, which compiles to the same
     * Map-taking signature.
     */
    @JvmName("toRequestBodyOf")
    fun toRequestBody(map: Map<*, *>) = map.toRequestBody()

    /**
     * The API service of class T, made by AC.
     */
    fun <T : Any> getRequest(service: Class<T>): T = AC.create(service)

    /**
     * Same as getRequest, but the class comes from the reified type argument; createApiService is
     * identical.
     */
    inline fun <reified T : Any> createService(): T = AC.create(T::class.java)

    inline fun <reified T : Any> createApiService(): T = AC.create(T::class.java)

    /**
     * The answer of a suspend API call, handed on to the request DSL as it came.
     */
    fun <T> request(response: BaseResponse<T>): BaseResponse<T> = response

    /**
     * Exposed to Java as getResponse; like request and callData, it returns its argument
     * unchanged.
     */
    @JvmName("getResponse")
    fun <T> get(response: BaseResponse<T>): BaseResponse<T> = response

    fun <T> callData(response: BaseResponse<T>): BaseResponse<T> = response
}
