/*
 * Wraps one OkHttp client to send GET, POST and DELETE requests asynchronously, log the raw reply,
 * and parse it with a shared Gson into the type the caller's callback declares. The companion
 * lazily builds the single configured instance, whose interceptor stamps a JSON Content-Type on
 * every request. get encodes its map into the URL query, while post and delete send their map as a
 * JSON body built by buildJsonBody. Replies arrive on OkHttp's dispatcher threads, and get and
 * post ask resultType for the Gson target type.
 */
package com.common.funGameSdk.core.net

import androidx.annotation.Keep
import com.common.funGameSdk.core.log.GameLogManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.URLEncoder

class GameNetClient {

    companion object {
        val gson: Gson = GsonBuilder().create()

        /**
         * The lazy delegate is synchronized by default, so the client is built once, on first
         * access, even under concurrent callers.
         */
        val instance by lazy {
            createInstance()
        }

        private fun createInstance(): GameNetClient {
            val instance = GameNetClient()
            // httpClient is assigned only here, so requests go out only through instance; a bare
            // GameNetClient() keeps it null and its calls enqueue nothing.
            instance.httpClient = OkHttpClient.Builder()
                .addInterceptor { chain ->
                    val request = chain.request()
                    // header() replaces rather than adds, so every request, GET included, leaves
                    // with this Content-Type whatever the caller passed in headers.
                    val newRequest = request.newBuilder()
                        .header("Content-Type", "application/json; charset=utf-8")
                        .build()
                    chain.proceed(newRequest)
                }
                .build()
            return instance
        }
    }

    private var httpClient: OkHttpClient? = null

    /**
     * Http get方法
     *
     * @param url 地址
     * @param headers 请求头
     * @param queryMap 请求参数
     * @param netCB 回调
     */
    fun <T> get(url: String, headers: Map<String, String>, queryMap: Map<String, String>, netCB: NetCallback<T>) {
        val stringBuilder = StringBuilder()

        // Only values are URL-encoded; keys go in as given. For example, {"a" to "x y", "b" to
        // "1"} builds "a=x+y&b=1&", and the trailing '&' is cut next.
        queryMap.forEach { (key, value) ->
            stringBuilder.append(key).append("=").append(URLEncoder.encode(value, "UTF-8")).append("&")
        }
        if (stringBuilder.isNotEmpty()) {
            stringBuilder.deleteCharAt(stringBuilder.length - 1)
        }
        val queryString = stringBuilder.toString()

        // A URL that already has a query gets '&' instead: "/p?x=1" with "a=2" becomes
        // "/p?x=1&a=2". An empty queryMap leaves url untouched.
        val finalUrl = if (queryString.isNotEmpty()) {
            if (url.contains("?")) {
                "$url&$queryString"
            } else {
                "$url?$queryString"
            }
        } else {
            url
        }


        var requestBuilder = Request.Builder().url(finalUrl)

        // addHeader keeps earlier values for the same name instead of replacing them.
        headers.forEach { (key, value) ->
            requestBuilder = requestBuilder.addHeader(key, value)
        }

        val request = requestBuilder.build()

        httpClient?.newCall(request)?.enqueue(object : Callback {

            // A failed GET is logged and reported through netCB.onError.
            override fun onFailure(call: Call, exception: IOException) {
                GameLogManager.instance.logError("GameNetClient", "get error, url:$url ,:: ${exception.message}")
                netCB.onError(exception)
            }

            override fun onResponse(call: Call, response: Response) {

                // The body can be read only once. The HTTP status is not checked, so an error
                // reply's body goes through the same parsing.
                val result = response.body?.string()
                GameLogManager.instance.logInfo("GameNetClient", "get-url: $url :: $result")
                try {
                    // When the body is missing or empty, Gson returns null, and then neither
                    // onResponse nor onError is called.
                    val resultData = gson.fromJson<T>(result, resultType(netCB))
                    if (resultData != null) {
                        netCB.onResponse(resultData)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    GameLogManager.instance.logError("GameNetClient", "get error: ${e.message}")
                    netCB.onError(e)
                }
            }
        })
    }

    /**
     * Http post方法
     *
     * @param url        接口地址
     * @param headers    请求头
     * @param bodyMap    请求参数
     * @param netCB      回调
     */
    fun <T> post(url: String, headers: Map<String, String>, bodyMap: Map<String, String>, netCB: NetCallback<T>) {
        // The request body comes from buildJsonBody, so every bodyMap value is sent as a JSON
        // string.
        var requestBuilder = Request.Builder()
            .url(url)
            .post(buildJsonBody(bodyMap))

        headers.forEach { (key, value) ->
            requestBuilder = requestBuilder.addHeader(key, value)
        }

        val request = requestBuilder.build()

        httpClient?.newCall(request)?.enqueue(object : Callback {
            override fun onFailure(call: Call, exception: IOException) {
                GameLogManager.instance.logError("GameNetClient", "post failure, url:$url ,: ${exception.message} ")
                netCB.onError(exception)
            }

            // Parsing and callback dispatch mirror get: resultType picks the target type, and a
            // parse exception goes to onError.
            override fun onResponse(call: Call, response: Response) {
                val result = response.body?.string()
                GameLogManager.instance.logInfo("GameNetClient", "post-result $url , result: $result ")
                try {
                    val resultData = gson.fromJson<T>(result, resultType(netCB))
                    if (resultData != null) {
                        netCB.onResponse(resultData)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    GameLogManager.instance.logError("GameNetClient", "post error: ${e.message}")
                    netCB.onError(e)
                }
            }
        })
    }

    /**
     * Http delete方法
     *
     * @param url        接口地址
     * @param headers    请求头
     * @param bodyMap    请求参数
     * @param netCB      回调
     */
    fun <T> delete(url: String, headers: Map<String, String>, bodyMap: Map<String, String>, netCB: NetCallback<T>) {
        var requestBuilder = Request.Builder()
            .url(url)
            .delete(buildJsonBody(bodyMap))

        headers.forEach { (key, value) ->
            requestBuilder = requestBuilder.addHeader(key, value)
        }

        val request = requestBuilder.build()

        httpClient?.newCall(request)?.enqueue(object : Callback {
            override fun onFailure(call: Call, exception: IOException) {
                GameLogManager.instance.logError("GameNetClient", "delete failure: ${exception.message} ")
                netCB.onError(exception)
            }

            override fun onResponse(call: Call, response: Response) {
                val result = response.body?.string()
                // the token itself is not written to the log
                val maskedToken = if (headers["X-Token"] != null) "***" else null
                GameLogManager.instance.logInfo("GameNetClient", "delete-result-token: $maskedToken,: $result ")
                try {
                    val resultData = gson.fromJson<T>(result, object : TypeToken<T>() {}.type)
                    if (resultData != null) {
                        netCB.onResponse(resultData)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    GameLogManager.instance.logError("GameNetClient", "delete error: ${e.message}")
                }
            }
        })
    }

    /**
     * Gson turns the map into a flat JSON object of strings, for example {"a":"1"}; an empty map
     * sends "{}".
     */
    fun buildJsonBody(bodyMap: Map<String, String>): RequestBody {
        val mediaType = "application/json; charset=utf-8".toMediaType()
        val json = gson.toJson(bodyMap)
        return json.toRequestBody(mediaType)
    }

    /**
     * Only the interfaces declared directly by the callback's own class are inspected. For object
     * : NetCallback<NetResult<GameConfigInfo>>, the full parameterized type
     * NetResult<GameConfigInfo> is returned. A callback that gets NetCallback through a superclass
     * falls through to Any, and Gson then yields its generic maps, lists and primitives.
     */
    private fun resultType(netCB: NetCallback<*>): Type {
        for (type in netCB.javaClass.genericInterfaces) {
            if (type is ParameterizedType && type.rawType == NetCallback::class.java) {
                return type.actualTypeArguments[0]
            }
        }
        return Any::class.java
    }

    /**
     * 请求回调接口
     *
     * @param T 泛型
     */
    @Keep
    interface NetCallback<T> {
        /**
         * Invoked on OkHttp's background thread, not the main thread, so UI work must be posted
         * elsewhere.
         */
        fun onResponse(result: T)

        fun onError(e: Exception)
    }


    @Keep
    data class NetResult<T>(
        val code: Int,
        val msg: String?,
        val data: T?,
    ) {
        /**
         * A code of 0 means success; any other value, including negative ones, is a failure.
         */
        fun isOK(): Boolean = code == 0
    }


    /**
     * Every parameter has a default, so Kotlin emits a no-argument constructor; Gson uses it and
     * keeps these defaults for fields absent from the JSON.
     */
    @Keep
    data class GameConfigInfo(
        val id: Long = 0,
        val uuid: String? = null,
        val name: String? = null,
        val icon_url: String? = null,
        val background_url: String? = null,
        val state: Int = 0,
        val config: String? = null,
        val entry_url: String? = null,
        val created_time: Long = 0,
    )

    /**
     * Property names match the snake_case JSON keys directly, because the shared Gson sets no
     * naming policy.
     */
    @Keep
    data class GameAuthInfo(
        val app_id: String,
        val open_id: String,
        val token: String,
        val expire_time: Long = 0,
    )
}
