/*
 * Caches UserCase instances by class simple name; provide builds or reuses one and wires it to
 * this view model, and onCleared clears every cached case.
 */
package com.mobile.game.support.ui.vm

import androidx.lifecycle.ViewModelStoreOwner

import com.mobile.game.support.ktx.useCaseViewModel
import com.mobile.game.support.ui.usecase.UserCase

abstract class UserCaseViewModel : SuperViewModel() {
    val userCaseMap: MutableMap<String, UserCase<*>> by lazy { mutableMapOf<String, UserCase<*>>() }


    var viewModelStoreOwner: ViewModelStoreOwner? = null
        internal set


    /***
     * 取出对应UserCase
     */
    inline fun <reified T : UserCase<*>> provide(): T? = try {
        val key = T::class.java.simpleName
        // Needs a no-arg constructor; any reflection or cast failure is caught below and yields
        // null.
        val u = (userCaseMap[key] ?: T::class.java.newInstance().also { userCaseMap[key] = it }) as T?
        u?.apply {
            viewModelStoreOwner?.let {
                // Runs only when an owner is set; its view model for viewModelClass goes to
                // setUpVm.
                it.useCaseViewModel(this.viewModelClass)?.let { vm -> setUpVm(vm) }
            }
            setUpParentVm(this@UserCaseViewModel)
        }
    } catch (e: Exception) {
        logE(this::class.java.simpleName, "useCase provide error ${e.message}")
        null
    }


    public override fun onCleared() {
        super.onCleared()
        userCaseMap.forEach {
            it.value.onCleared()
        }
        viewModelStoreOwner = null
    }

}
