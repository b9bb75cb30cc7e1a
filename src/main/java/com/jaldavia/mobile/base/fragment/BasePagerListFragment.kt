/*
 * List fragment base that creates its own ViewModel and forwards each load State it emits to
 * dispatchState. One lazily built observer handles all states.
 */
package com.jaldavia.mobile.base.fragment

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jaldavia.mobile.base.viewholder.BaseItemViewHolder
import com.jaldavia.ui.mvvm.BaseViewModel
import com.jaldavia.ui.mvvm.state.State
import com.jaldavia.ui.mvvm.util.ClassUtil

abstract class BasePagerListFragment<VM : BaseViewModel<*>, T, K : BaseItemViewHolder<T>> :
    BaseCommonListFragment<VM, T, K>() {

    protected val observer: Observer<State> by lazy {
        Observer<State> { state ->
            dispatchState(state)
        }
    }

    protected open fun initViewModel() {
        // The string from getViewModelClass is the key passed to ViewModelProvider.get, so the
        // same key returns the same instance from this fragment's store.
        mViewModel = ViewModelProvider(this).get(
            getViewModelClass(),
            ClassUtil.getViewModel(this)
        )
        mViewModel.mLoadState.observe(this, observer)
    }

    override fun initDataObserver() {
        // Runs before super so that mViewModel is set before the base observer setup.
        initViewModel()
        super.initDataObserver()
    }

    abstract fun getViewModelClass(): String
}
