/*
 * An activity base that finds its VM class through ClassUtil and gets the instance from
 * ViewModelProvider. It sends each change of the view model's load state through handleState into
 * dispatchState.
 */
package com.jaldavia.ui.mvvm

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.jaldavia.ui.baseview.BaseActivity
import com.jaldavia.ui.mvvm.state.State
import com.jaldavia.ui.mvvm.util.ClassUtil

abstract class MVVMBaseActivity<VM : BaseViewModel<*>> : BaseActivity(), IBase {

    protected lateinit var mViewModel: VM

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
        // The view model must exist before mLoadState is observed. initDataObserver runs last, so
        // overrides can register further observers on mViewModel.
        mViewModel = ViewModelProvider(this).get(ClassUtil.getClass<VM>(this))
        mViewModel.mLoadState.observe(this, observer)
        initDataObserver()
    }
}
