/*
 * Runs network requests given as suspend blocks on GlobalScope, with the block itself on the IO
 * dispatcher. baseCall and call report the BaseResponse through overridable callbacks, while the
 * launch family posts State values to loadState and, optionally, data to a caller's LiveData.
 * Every thrown error goes through handleNetworkError, whose two flags are shared by all calls on
 * the instance. A host-resolution failure re-initialises HttpManager and re-runs the same request
 * after 200 ms, and the flags are cleared on the main looper 15 seconds later.
 */
package com.jaldavia.ui.mvvm

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.base.http.HttpManager
import com.base.http.model.BaseResponse
import com.jaldavia.ui.mvvm.state.State
import com.jaldavia.ui.mvvm.state.StateType
import com.dalvenix.core.log.L
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * loadState is private, so with the no-arg constructor it is a fresh LiveData that only this class
 * posts to.
 */
open class BaseRepository(private val loadState: MutableLiveData<State>) {

    constructor() : this(MutableLiveData())

  /**
   * Always reports code -101. The message comes from the listener's wrapper if there is one, else
   * from e.message, and falls back to "data exception" when the message is null or empty.
   */
  private fun onException(e: Throwable) {
    L.error("BaseRepository", "launch onException: ${e.message}")
    val wrapper = HttpManager.getInstance().exceptionListener?.wrapException(e)

    if (wrapper == null) {
      if (TextUtils.isEmpty(e.message)) {
        onFailed(-101, "data exception")
      } else {
        onFailed(-101, e.message!!)
      }
    } else {
      onFailed(-101, wrapper.message ?: "data exception")
    }
  }
  /**
   * Once set, every later error is checked for host resolution even if HttpManager reports it is
   * initialised, until the reset clears it.
   */
  private var hostUnreachable = false
  /**
   * Prevents stacking several delayed resets while one is pending.
   */
  private var resetScheduled = false

  /**
   * 检测是否为域名解析失败，是则标记并在15秒后重置标记
   * @return true:域名解析失败，需要重试，false:不重试
   */
  private fun handleNetworkError(e: Throwable): Boolean {
    // 先检查是否需要重新初始化
    if (HttpManager.getInstance().isInitialized() && !hostUnreachable) {
      return false
    }

    val msg = e.message ?: ""
    // && binds tighter than ||, so this reads (non-empty message containing the text) or an
    // UnknownHostException.
    if (!TextUtils.isEmpty(msg) && msg.contains("Unable to resolve host") || e is UnknownHostException) {
      hostUnreachable = true
      // 尝试重新初始化
      HttpManager.getInstance().init(true)
      HttpManager.getInstance().exceptionListener?.onHttpError()

      // 只调度一次重置任务
      scheduleReset()
      // While the flag stays set, a retried request that fails the same way lands here again and
      // retries again, every 200 ms, until the reset clears the flag.
      return true
    }

    // 只调度一次重置任务
    scheduleReset()
    return false
  }

  private fun scheduleReset() {
    if (resetScheduled) return

    resetScheduled = true
    // The reset runs on the main thread after 15 * 1000 = 15000 ms, whichever thread scheduled it.
    Handler(Looper.getMainLooper()).postDelayed({
      hostUnreachable = false
      resetScheduled = false
    }, 15 * 1000)
  }

  /*
  * 结果通过onSuccess/onEmpty/onFailed/onNeedLogin回调
  * */
  protected fun <T : Any> baseCall(block: suspend CoroutineScope.() -> BaseResponse<T>) {
    GlobalScope.launch {
      try {

        // Only the block runs on IO; the callbacks below run on GlobalScope's default dispatcher,
        // not the main thread.
        val response = withContext(Dispatchers.IO) {
          block()
        }
        L.info("BaseRepository", "baseCall code: ${response.code}")

        when (response.code) {
          -111 -> {
            // 需要登录
            onNeedLogin()
          }

          200 -> {
            // A 200 with an empty list still goes to onSuccess; only null data counts as empty
            // here.
            if (response.data != null) {
              onSuccess(response.data)
            } else {
              onEmpty()
            }
          }

          else -> {
            onFailed(response.code, response.message)
          }
        }
      } catch (e: Throwable) {
        val state = handleNetworkError(e)
        L.info("BaseRepository", "baseCall checkException state: $state, exception: ${e.message}")
        if (!state) {
          onException(e)
        } else {
          delay(200)
          // The retry launches a new coroutine, and this one then finishes.
          baseCall(block)
        }
      }
    }
  }

  /*
  * 结果通过onSuccess/onEmpty/onFailed回调
  * */
  protected fun <T : Any> call(block: suspend CoroutineScope.() -> BaseResponse<T>) {
    GlobalScope.launch {
      try {

        val response = withContext(Dispatchers.IO) {
          block()
        }
        L.info("BaseRepository", "call code: ${response.code}")

        // Uses isSuccess instead of checking for 200 and has no -111 branch, so a need-login code
        // reaches onFailed unless isSuccess accepts it.
        if (response.isSuccess()) {
          if (response.data != null) {
            onSuccess(response.data)
          } else {
            onEmpty()
          }
        } else {
          onFailed(response.code, response.message)
        }

      } catch (e: Throwable) {
        val state = handleNetworkError(e)
        L.info("BaseRepository", "call checkException state: $state, exception: ${e.message}")
        if (!state) {
          onException(e)
        } else {
          delay(200)
          call(block)
        }
      }
    }
  }

  open fun onFailed(code: Int, errorMsg: String) {
    L.error("BaseRepository", "onFailed code: $code, errorMsg: $errorMsg")
  }

  open fun onEmpty() {}

  /**
   * Receives the untyped data, so an override must cast it to the expected type.
   */
  open fun onSuccess(data: Any) {}

  open fun onNeedLogin() {}


  /**
   * 加载状态通过loadState发布
   */
  fun <T> launch(block: suspend CoroutineScope.() -> BaseResponse<out T?>?) {
    // apiCode 0 is the tag on every State posted for this request.
    launchWithApiCode(block, 0)
  }

  fun <T> launchWithApiCode(block: suspend CoroutineScope.() -> BaseResponse<out T?>?, apiCode: Int) {
    GlobalScope.launch {
      try {
        // Posted again on each retry. postValue delivers on the main thread, and an observer may
        // see only the last of values posted in quick succession.
        loadState.postValue(State(StateType.LOADING, apiCode))
        val response = withContext(Dispatchers.IO) {
          // A null response throws NullPointerException here, which the catch below turns into an
          // ERROR state with code -1.
          block()!!
        }
        L.info("BaseRepository", "http response code: ${response.code}")
        when (response.code) {
          -111 -> {
            // 需要登录
            loadState.postValue(State(StateType.NEED_LOGIN, "please login", apiCode, response.code))
          }

          200 -> {
            // Only an empty List gives EMPTY. For example, a 200 with null data or a non-list
            // object posts SUCCESS.
            if (response.data is List<*> && (response.data as List<*>).isEmpty()) {
              loadState.postValue(State(StateType.EMPTY, apiCode, response.code))
            } else {
              loadState.postValue(State(StateType.SUCCESS, apiCode, response.code))
            }
          }

          else -> {
            loadState.postValue(State(StateType.ERROR, response.message ?: "", apiCode, response.code))
          }
        }
      } catch (e: Throwable) {
        val state = handleNetworkError(e)
        L.info("BaseRepository", "launch exception state: $state, exception: ${e.message}")
        if (!state) {
          val wrapper = HttpManager.getInstance().exceptionListener?.wrapException(e)
          val message = if (wrapper != null) wrapper.message else e.message
          // Code -1 marks a thrown error, as opposed to a code sent by the server.
          loadState.postValue(State(StateType.ERROR, message ?: "data exception", apiCode, -1))
        } else {
          delay(200)
          launchWithApiCode(block, apiCode)
        }
      }

    }
  }

  /**
   * 成功时同时将数据发布到liveData
   */
  fun <T> launchWithLiveData(
    block: suspend CoroutineScope.() -> BaseResponse<out T?>?,
    liveData: MutableLiveData<T>
  ) {
    launchWithLiveDataAndApiCode(block, liveData, 0)
  }

  fun <T> launchWithLiveDataAndApiCode(
    block: suspend CoroutineScope.() -> BaseResponse<out T?>?,
    liveData: MutableLiveData<T>,
    apiCode: Int
  ) {
    GlobalScope.launch {
      try {
        loadState.postValue(State(StateType.LOADING, apiCode))
        val response = withContext(Dispatchers.IO) {
          block()!!
        }
        L.info("BaseRepository", "http response code: ${response.code}")
        when (response.code) {
          -111 -> {
            // 需要登录
            loadState.postValue(State(StateType.NEED_LOGIN, "please login", apiCode, response.code))
          }

          200 -> {
            if (response.data is List<*> && (response.data as List<*>).isEmpty()) {
              loadState.postValue(State(StateType.EMPTY, apiCode, response.code))
            } else {
              loadState.postValue(State(StateType.SUCCESS, apiCode, response.code))
              // The caller's LiveData is only updated on a non-empty success, after the SUCCESS
              // state is posted.
              liveData.postValue(response.data)
            }
          }

          else -> {
            loadState.postValue(State(StateType.ERROR, response.message ?: "", apiCode, response.code))
          }
        }
      } catch (e: Throwable) {
        val state = handleNetworkError(e)
        L.info("BaseRepository", "launch exception state: $state, exception: ${e.message}")
        if (!state) {
          val wrapper = HttpManager.getInstance().exceptionListener?.wrapException(e)
          val message = if (wrapper != null) wrapper.message else e.message
          loadState.postValue(State(StateType.ERROR, message ?: "data exception", apiCode, -1))
        } else {
          delay(200)
          launchWithLiveDataAndApiCode(block, liveData, apiCode)
        }
      }
    }
  }

  companion object

}
