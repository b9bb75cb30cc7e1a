/*
 * Fragment base that inflates a ViewBinding through the constructor-supplied inflate function when
 * the view is created, and returns the binding's root as the content view. The binding is assigned
 * before super.onCreateView runs. setListener passes control to the subclass's initData.
 */
package com.jaldavia.mobile.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.jaldavia.ui.mvvm.BaseViewModel
import com.jaldavia.ui.mvvm.MVVMBaseFragment

/**
 * 描述：存在一个Binding绑定class类型参数固定的Fragment基类
 */

abstract class AbsFragment<VM : BaseViewModel<*>, VB : ViewBinding>(private val inflate: (inflate: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> VB) :
    MVVMBaseFragment<VM>() {

    /**
     * Assigned only in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException, and so does calling getContentView.
     */
    lateinit var binding: VB
    override fun findView() {

    }

    override fun getContentView(): View {
        return binding!!.getRoot()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = inflate.invoke(inflater,container,false);
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setListener() {
        initData()
    }

    abstract fun initData();
}
