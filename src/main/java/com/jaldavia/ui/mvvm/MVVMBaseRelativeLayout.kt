/*
 * Gives a RelativeLayout a view model of type VM resolved from the activity's store, so instances
 * of the same class there are shared. All three constructors funnel into initView, which inflates
 * the optional layout, sends load states to dispatchState, and then calls onPreInit, initView4,
 * initListener and initDataObserver in that order.
 */
package com.jaldavia.ui.mvvm

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.jaldavia.ui.baseview.BaseRelativeLayout
import com.jaldavia.ui.mvvm.state.State
import com.jaldavia.ui.mvvm.util.ClassUtil

/**
 * RelativeLayout基类.
 */
abstract class MVVMBaseRelativeLayout<VM : BaseViewModel<*>> : BaseRelativeLayout, IBase {

    protected lateinit var mViewModel: VM

    private val observer by lazy {
        Observer<State> { state: State? ->
            dispatchState(state)
        }
    }

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView()
    }

    private fun initView() {
        // With an id of 0 nothing is inflated; otherwise the layout becomes this view's children.
        if (getContentViewId() != 0) {
            LayoutInflater.from(context).inflate(getContentViewId(), this)
        }
        val viewModelClass = ClassUtil.getClass(this)
        mViewModel = ViewModelProvider(activity)[viewModelClass] as VM
        // Observed with the activity as lifecycle owner, so delivery follows the activity's
        // lifecycle, not this view's attachment.
        mViewModel.mLoadState.observe(activity, observer)
        onPreInit()
        initView4()
        initListener()
        initDataObserver()
    }

    /**
     * 通用初始化前置调用.
     *
     * 重写该方法可在初始化[initListener]、[initView4]、[initDataObserver]
     * 时前置一些需要执行或初始化的内容.
     */
    open fun onPreInit() {

    }

    open fun initListener() {

    }

    open fun initView4() {

    }

}
