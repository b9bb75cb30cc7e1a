/*
 * Creates a view model of type VM in onCreate, routes each load state it emits to dispatchState,
 * then calls initDataObserver.
 */
package com.jaldavia.ui.mvvm

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jaldavia.ui.baseview.BaseFragment
import com.jaldavia.ui.mvvm.state.State
import com.jaldavia.ui.mvvm.util.ClassUtil

/**
 * Fragment基类.
 */
abstract class MVVMBaseFragment<VM : BaseViewModel<*>> : BaseFragment(), IBase {

    /**
     * Lateinit and assigned in onCreate, so any read before that throws; the JvmName below keeps
     * the function from clashing with this property's getter.
     */
    protected lateinit var mViewModel: VM

    /** The view model as the subclasses call it (getMViewModel()). */
    @JvmName("requireViewModel")
    protected fun getMViewModel(): VM = mViewModel

    private val observer by lazy {
        Observer<State> { state: State? ->
            dispatchState(state)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModelClass = ClassUtil.getClass(this)
        // Scoped to this fragment, so the instance lives as long as this fragment's view model
        // store.
        mViewModel = ViewModelProvider(this)[viewModelClass] as VM
        mViewModel.mLoadState.observe(this, observer)
        initDataObserver()
    }

}
