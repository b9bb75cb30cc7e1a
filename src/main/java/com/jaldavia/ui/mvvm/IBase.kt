/*
 * Default handlers that screens implement to react to State values. dispatchState routes each
 * state to the handlers by its code.
 */
package com.jaldavia.ui.mvvm

import com.jaldavia.ui.mvvm.state.State
import com.jaldavia.ui.mvvm.state.StateType

interface IBase {
    /**
     * 处理通用的状态码
     */
    fun dispatchState(it: State?) {
        // A null state or an unlisted code falls to the empty else branch, so no handler runs.
        when (it?.code) {
            StateType.SUCCESS -> {
                onSuccess(it.apiCode)
            }
            StateType.LOADING -> {
                onLoading(it.apiCode)
            }
            // All three onError overloads run in turn, so an override of any one of them is
            // reached. With the defaults, onDismissLoading runs three times.
            StateType.NETWORK_ERROR -> {
                onError(it.apiCode, it.message, it.httpCode)
                onError(it.apiCode, it.message)
                onError(it.message)
            }
            StateType.NEED_LOGIN -> {
                onLogin()
            }
            StateType.TIP -> {
                onTip(it.apiCode, it.message, it.httpCode)
                onTip(it.apiCode, it.message)
                onTip(it.message)
            }
            // ERROR goes to the onTip overloads, not to onError. They run in the reverse order
            // from TIP: the one-argument overload first and the three-argument overload last.
            StateType.ERROR -> {
                onTip(it.message)
                onTip(it.apiCode, it.message)
                onTip(it.apiCode, it.message, it.httpCode)
            }
            StateType.EMPTY -> {
                onEmpty(it.apiCode)
            }
            else -> {
            }
        }
    }

    /**
     * 初始化数据观察者
     */
    fun initDataObserver() {

    }

    fun onError(msg: String) {
        onDismissLoading()
    }

    fun onTip(msg: String) {
        onDismissLoading()
    }

    /**
     * Empty by default. Every default success, empty, error and tip handler calls it, while
     * onLoading and onLogin do not.
     */
    fun onDismissLoading() {

    }

    fun onEmpty(apiCode: Int) {
        onDismissLoading()
    }

    fun onError(apiCode: Int, msg: String) {
        onDismissLoading()
    }


    fun onError(apiCode: Int, msg: String, code: Int) {
        onDismissLoading()
    }

    fun onLoading(apiCode: Int) {

    }

    /**
     * 需要登录
     */
    fun onLogin() {

    }

    fun onSuccess(apiCode: Int) {
        onDismissLoading()
    }

    fun onTip(apiCode: Int, msg: String) {
        onDismissLoading()
    }

    fun onTip(apiCode: Int, msg: String, code: Int) {
        onDismissLoading()
    }
}
