/*
 * The dialog-fragment counterpart of MVVMBaseActivity. onCreate gets the VM from a
 * ViewModelProvider scoped to this fragment, observes its mLoadState with the fragment as
 * lifecycle owner, then calls initDataObserver.
 */
package com.jaldavia.ui.mvvm

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.jaldavia.ui.baseview.BaseDialogFragment
import com.jaldavia.ui.mvvm.state.State
import com.jaldavia.ui.mvvm.util.ClassUtil

abstract class MVVMBaseDialogFragment<VM : BaseViewModel<*>> : BaseDialogFragment(), IBase {

    /**
     * 此DialogFragment绑定的ViewModel
     */
    protected lateinit var mViewModel: VM

    /** The view model as the subclasses call it (getMViewModel()). */
    @JvmName("requireViewModel")
    protected fun getMViewModel(): VM = mViewModel

    /**
     * Lazy, so each fragment holds one Observer. It forwards each state to handleState, which
     * subclasses can override to intercept a state before the default dispatchState.
     */
    private val observer by lazy {
        Observer<State> {
            handleState(it)
        }
    }

    open fun handleState(it: State?) {
        dispatchState(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this).get(ClassUtil.getClass<VM>(this))
        mViewModel.mLoadState.observe(this, observer)
        initDataObserver()
    }
}
