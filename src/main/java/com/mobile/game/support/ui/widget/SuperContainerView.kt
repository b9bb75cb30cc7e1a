package com.mobile.game.support.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import com.mobile.game.support.ktx.clazz
import com.mobile.game.support.ktx.findLifecycleOwnerSafe
import com.mobile.game.support.log.ILog

/**
 * A container view whose content is the binding named by its second type argument and whose
 * logic is the delegate named by its first. The binding is inflated at construction; the delegate
 * is made when the view is first attached to a lifecycle owner, which then gets [initData], and is
 * cleared when that owner is destroyed.
 */
abstract class SuperContainerView<VD : ViewDelegate, VB : ViewBinding> : FrameLayout, ILog,
    DefaultLifecycleObserver {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    val viewBinding: VB = inflateBinding()

    private var delegate: VD? = null

    fun viewDelegate(): VD? = delegate

    abstract fun initData(viewLifecycleOwner: LifecycleOwner, viewDelegate: VD)

    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(): VB {
        val bindingClass = clazz<VB>(1)
        val inflate = bindingClass.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        return inflate.invoke(null, LayoutInflater.from(context), this, true) as VB
    }

    private fun createDelegate(owner: LifecycleOwner): VD {
        val delegateClass = clazz<VD>(0)
        return if (owner is ViewModelStoreOwner) {
            ViewModelProvider(owner)["${delegateClass.name}:${System.identityHashCode(this)}", delegateClass]
        } else {
            delegateClass.newInstance()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (delegate != null) return
        val owner = findLifecycleOwnerSafe() ?: return
        val vd = createDelegate(owner)
        delegate = vd
        owner.lifecycle.addObserver(this)
        initData(owner, vd)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        delegate?.clear()
        delegate = null
    }
}
