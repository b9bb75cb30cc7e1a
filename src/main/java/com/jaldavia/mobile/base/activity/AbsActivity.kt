/*
 * Builds the activity's content from the view-binding inflate function given to the constructor,
 * and keeps the result in binding for subclasses. initData runs right after the base class sets up
 * its data observers.
 */
package com.jaldavia.mobile.base.activity

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.jaldavia.ui.mvvm.BaseViewModel
import com.jaldavia.ui.mvvm.MVVMBaseActivity

abstract class AbsActivity<VM : BaseViewModel<*>,VB:ViewBinding>(private val inflate: (inflate: LayoutInflater) -> VB) : MVVMBaseActivity<VM>()
     {

    lateinit var binding: VB

    /**
     * 返回界面视图
     */
    override fun getContentView(): View {
        // binding is assigned only here, so reading it before getContentView runs throws.
        binding = inflate(layoutInflater)
        return binding.root
    }

    override fun findView() {
    }

    /**
     * 视图绑定事件
     */
    override fun setListener() {

    }

         override fun initDataObserver() {
             super.initDataObserver()
             initData()
         }

    abstract fun initData()

}
