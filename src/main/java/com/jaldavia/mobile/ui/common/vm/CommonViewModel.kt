/*
 * Runs asynchronous work in viewModelScope and sends each outcome to callbacks that the caller
 * sets up through a small DSL. Each launch variant first runs the caller's configuration block on
 * a new SuspendDsl or FlowDsl. It then wraps the stored call in a Flow: onStart fires the
 * onComplete hook, catch passes the result of handleException to onError, onCompletion fires
 * onFinally, and each emitted value goes to onSuccess. The quickLaunch variants also apply the
 * transform hook, and one overload pushes the response data into a LiveData. addLog and its three
 * wrappers build a field map for a log controller looked up through SC.
 */
package com.jaldavia.mobile.ui.common.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.base.http.model.BaseResponse
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.data.ApiException
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlin.coroutines.CoroutineContext

/**
 *  通用模块 ViewModel基类
 *  统一 Flow 与 LiveData
 *  统一 try-catch
 */
open class CommonViewModel : BaseViewModel<BaseRepository>() {

    internal val ERROR_CODE_TIMEOUT = -1
    fun addLogFail(url: String, endTime: Long, costTime: Long, error: String) {
        // Action 10 marks a failure, and startTime is passed as 0 because the failure branch of
        // addLog never writes it.
        addLog(10, 0, url, endTime, costTime, error)
    }

    fun addLogStart(url: String, startTime: Long) {
        addLog(8, startTime, url)
    }

    fun addLogSuccess(url: String, endTime: Long, costTime: Long) {
        addLog(9, 0, url, endTime, costTime)
    }

    /**
     * 原理是 捕获异常后，直接返回一个 null对象
     */
    suspend fun <T> CoroutineScope.asyncSafeCallWithNull(block: suspend () -> T?): T? = supervisorScope {
        // supervisorScope keeps a failing async child from cancelling the caller's scope, so the
        // exception only surfaces at await and is caught here; any Throwable, cancellation
        // included, becomes null.
        try {
            async { block() }.await()
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * An exception that is already an ApiException passes through unchanged, so its fields
     * survive; anything else is wrapped with the ServiceConstant title as httpMsg. Subclasses can
     * override this to map errors differently.
     */
    open fun handleException(throwable: Throwable): Throwable {
        return when (throwable) {
            is ApiException -> {
                throwable
            }
            else -> {
                ApiException(throwable = throwable, httpMsg = ServiceConstant.getTitle())
            }
        }
    }

    /**
     * @param context CoroutineContext
     * @param start CoroutineStart
     * @param callBack Function1<SuspendDsl<Model>, Unit>
     * @return Job
     */
    fun <Model> launch(
        context: CoroutineContext = Dispatchers.Main,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        callBack: SuspendDsl<Model>.() -> Unit,
    ): Job {
        // callBack runs synchronously before the coroutine starts, so it must assign call. If it
        // does not, reading the lateinit property throws inside the flow, and that error reaches
        // onError as a wrapped ApiException.
        return SuspendDsl<Model>().let {
            it.callBack()
            viewModelScope.launch(context, start) {
                // onStart fires the onComplete hook before the call, not after it. onCompletion
                // fires onFinally on success, on error and on cancellation. collect is downstream
                // of catch, so an exception thrown by onSuccess is not sent to onError but escapes
                // the coroutine.
                flow { emit(it.call.invoke(this@launch)) }
                    .onStart { it.getOnComplete()?.invoke() }
                    .catch { e -> it.getOnError()?.invoke(handleException(e)) }
                    .onCompletion { _ -> it.getOnFinally()?.invoke() }
                    .collect { value -> it.getOnSuccess()?.invoke(value) }
            }
        }
    }

    fun <Model> launchF(
        context: CoroutineContext = Dispatchers.Main,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        callBack: FlowDsl<Model>.() -> Unit,
    ): Job {
        return FlowDsl<Model>().let {
            it.callBack()
            viewModelScope.launch(context, start) {
                // call is invoked in the coroutine body, outside the flow chain, so an exception
                // while building the Flow escapes catch and skips onError. onSuccess fires once
                // per emitted value.
                it.call.invoke(this)
                    .onStart { it.getOnComplete()?.invoke() }
                    .catch { e -> it.getOnError()?.invoke(handleException(e)) }
                    .onCompletion { _ -> it.getOnFinally()?.invoke() }
                    .collect { value -> it.getOnSuccess()?.invoke(value) }
            }
        }
    }

    fun <Model> launchTimeOut(
        timeoutMillis: Long = 10 * 1000,
        context: CoroutineContext = Dispatchers.Main,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        callBack: SuspendDsl<Model>.() -> Unit,
    ): Job {
        return SuspendDsl<Model>().let {
            it.callBack()
            viewModelScope.launch(context, start) {
                // withTimeout throws after timeoutMillis (10 000 ms by default); because it throws
                // inside the flow block, catch routes it through handleException to onError.
                flow { emit(withTimeout(timeoutMillis) { it.call.invoke(this@launch) }) }
                    .onStart { it.getOnComplete()?.invoke() }
                    .catch { e -> it.getOnError()?.invoke(handleException(e)) }
                    .onCompletion { _ -> it.getOnFinally()?.invoke() }
                    .collect { value -> it.getOnSuccess()?.invoke(value) }
            }
        }
    }

    /**
     * The action code selects which fields are written: 8 writes start and host, 9 writes end,
     * cost and host, and 10 adds the error. Any other code writes only "action".
     */
    fun addLog(action: Int, startTime: Long, url: String, endTime: Long = 0, costTime: Long = 0, error: String? = null) {
        val logCtrl = SC.get(IAppSvr::class.java).logCtrl
        var logJson = mutableMapOf<String, Any>()
        logJson["action"] = action
        when (action) {
            8 -> {
                logJson["startTime"] = startTime
                logJson["host"] = url
            }
            9 -> {
                logJson["endTime"] = endTime
                logJson["costTime"] = costTime
                logJson["host"] = url
            }
            10 -> {
                logJson["endTime"] = endTime
                logJson["costTime"] = costTime
                logJson["host"] = url
                // A null error is stored as an empty string, because the map's values are non-null
                // Any.
                logJson["error"] = error ?: ""
            }
        }
        // The controller is looked up through SC on every call, and every action is sent under the
        // same fixed event id.
        logCtrl.logObject("500001", logJson)
    }

    override fun onCleared() {
        super.onCleared()
    }
    /**
     * Holds optional hooks. Each setX method and its short-named twin do the same assignment, and
     * a later call replaces an earlier hook. transform is read only by quickLaunch.
     */
    abstract class DslCallback<Model> {
        private var onComplete: (() -> Unit)? = null
        private var transform: ((Model) -> Model)? = null
        private var onSuccess: ((Model) -> Unit)? = null
        private var onError: ((Throwable) -> Unit)? = null
        private var onFinally: (() -> Unit)? = null

        fun setOnError(function: ((Throwable) -> Unit)) {
            onError = function
        }

        fun setOnFinally(function: (() -> Unit)) {
            onFinally = function
        }

        fun getOnError() = onError

        fun getOnFinally() = onFinally

        fun getOnComplete() = onComplete

        fun getOnSuccess() = onSuccess

        fun getTransform() = transform

        fun setOnComplete(function: () -> Unit) {
            onComplete = function
        }

        fun setOnSuccess(function: (Model) -> Unit) {
            onSuccess = function
        }

        fun setTransform(function: (Model) -> Model) {
            transform = function
        }

        fun onSuccess(function: (Model) -> Unit) = setOnSuccess(function)

        fun onError(function: (Throwable) -> Unit) = setOnError(function)

        fun onFinally(function: () -> Unit) = setOnFinally(function)

        fun onComplete(function: () -> Unit) = setOnComplete(function)

        fun transform(function: (Model) -> Model) = setTransform(function)
    }

    class SuspendDsl<Model> : DslCallback<Model>() {
        lateinit var call: suspend CoroutineScope.() -> Model
        fun setCallValidated(function: suspend CoroutineScope.() -> Model) {
            call = function
        }

        /**
         * call and callValidated both just assign the same property.
         */
        fun call(function: suspend CoroutineScope.() -> Model) = setCallValidated(function)

        fun callValidated(function: suspend CoroutineScope.() -> Model) = setCallValidated(function)
    }

    /**
     * @param call suspend CoroutineScope.() -> Flow<Model>
     */
    class FlowDsl<Model> : DslCallback<Model>() {
        /**
         * There is no setter, so the configuration block must assign this property directly.
         */
        lateinit var call: suspend CoroutineScope.() -> Flow<Model>
    }

    fun <Model> quickLaunch(
        context: CoroutineContext = Dispatchers.Main,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        callBack: SuspendDsl<BaseResponse<Model>>.() -> Unit,
    ): Job {
        return SuspendDsl<BaseResponse<Model>>().let {
            it.callBack()
            viewModelScope.launch(context, start) {
                // The transform result replaces the response before onSuccess sees it. The elvis
                // operator only takes effect when no transform is set.
                flow { emit(it.call.invoke(this@launch)) }
                    .map { value -> it.getTransform()?.invoke(value) ?: value }
                    .onStart { it.getOnComplete()?.invoke() }
                    .catch { e -> it.getOnError()?.invoke(handleException(e)) }
                    .onCompletion { _ -> it.getOnFinally()?.invoke() }
                    .collect { value -> it.getOnSuccess()?.invoke(value) }
            }
        }
    }

    /**
     * Unlike asyncSafeCallWithNull, this runs block directly in the caller's coroutine with no
     * supervisorScope, returning default on any Throwable.
     */
    suspend fun <T> safeCallWithDefault(block: suspend () -> T, default: T): T = try {
        block()
    } catch (e: Throwable) {
        default
    }

    fun <Model> quickLaunch(
        liveData: MutableLiveData<Model>,
        context: CoroutineContext = Dispatchers.Main,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        callBack: SuspendDsl<BaseResponse<Model>>.() -> Unit,
    ): Job {
        return SuspendDsl<BaseResponse<Model>>().let { suspendDsl ->
            suspendDsl.callBack()
            // 主线程上直接 setValue，其余线程用 postValue
            val call: (Model) -> Unit = {
                if (context == Dispatchers.Main) {
                    liveData.value = it
                } else {
                    liveData.postValue(it)
                }
            }
            viewModelScope.launch(context, start) {
                flow { emit(suspendDsl.call.invoke(this@launch)) }
                    .map { value -> suspendDsl.getTransform()?.invoke(value) ?: value }
                    .onStart { suspendDsl.getOnComplete()?.invoke() }
                    .catch { e -> suspendDsl.getOnError()?.invoke(handleException(e)) }
                    .onCompletion { _ -> suspendDsl.getOnFinally()?.invoke() }
                    .collect { response ->
                        suspendDsl.getOnSuccess()?.invoke(response)
                        // onSuccess gets the full response first. If data is null, the LiveData is
                        // left unchanged, and on an error it is never touched.
                        response.data?.let(call)
                    }
            }
        }
    }
}
