/*
 * Gives a bottom sheet dialog fragment a view model of type VM, created in onCreate, whose load
 * states go to dispatchState before initDataObserver runs.
 */
package com.jaldavia.ui.mvvm

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jaldavia.ui.baseview.BaseBottomSheetDialogFragment
import com.jaldavia.ui.mvvm.state.State
import com.jaldavia.ui.mvvm.util.ClassUtil

/**
 * 底部弹出式对话框Fragment基类.
 *
 * Fragment内的[Observer]和[ViewModelProvider]默认应用Fragment自身的生命周期，
 * 因此外部无需传入[LifecycleOwner].
 */
abstract class MVVMBottomDialogFragment<VM : BaseViewModel<*>> : BaseBottomSheetDialogFragment(),
    IBase {

    /**
     * Lateinit and assigned in onCreate; reading it before that throws.
     */
    protected lateinit var mViewModel: VM

    private val observer by lazy {
        Observer<State> { state: State? ->
            dispatchState(state)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModelClass = ClassUtil.getClass(this)
        mViewModel = ViewModelProvider(this)[viewModelClass] as VM
        // This fragment is the lifecycle owner, so the observer is removed when the fragment is
        // destroyed.
        mViewModel.mLoadState.observe(this, observer)
        initDataObserver()
    }

}
