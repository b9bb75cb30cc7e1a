package com.mobile.game.support.ui.usecase

import androidx.lifecycle.ViewModel
import com.mobile.game.support.ICleared
import com.mobile.game.support.ui.vm.UserCaseViewModel

/**
 * A piece of logic that a UserCaseViewModel hands out; it works on the view model of
 * [viewModelClass] and knows the view model that provided it.
 */
abstract class UserCase<VM : ViewModel> : ICleared {

    abstract val viewModelClass: Class<VM>

    var vm: VM? = null
        private set

    var parentVm: UserCaseViewModel? = null
        private set

    @Suppress("UNCHECKED_CAST")
    fun setUpVm(vm: ViewModel) {
        this.vm = vm as VM
    }

    fun setUpParentVm(parent: UserCaseViewModel) {
        parentVm = parent
    }

    override fun onCleared() {
        vm = null
        parentVm = null
    }
}
