/*
 * A base for bottom-sheet dialog fragments that builds its root view from a layout id or a
 * supplied view. It passes the ISupportFragment callbacks to a SupportFragmentDelegate and passes
 * the fragment lifecycle events to a LifecycleViewMgr. Subclasses override contentViewId or
 * contentView and the findView, setView and setListener hooks. findView runs inside onCreateView,
 * while setView and setListener run in onViewCreated. A bundle under a private key is carried from
 * restored state into the next saved state.
 */
package com.jaldavia.ui.baseview

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalvenix.core.log.L

import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportFragmentDelegate
import me.yokeyword.fragmentation.anim.FragmentAnimator

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(), ISupportFragment {

    /**
     * Receives every ISupportFragment call this class passes on. It is built with this fragment
     * when the object is constructed.
     */
    private val mSupport = SupportFragmentDelegate(this)
    private val TAG: String = "BaseBottomSheetDialogFragment"
    /**
     * Holds the root view built in onCreateView, which the getView override returns. Both
     * onDestroyView and onDestroy clear it.
     */
    private var mRootView: View? = null

    /**
     * Holds a bundle across recreation. onCreate reads it from the restored state and
     * onSaveInstanceState writes it back under the same key.
     */
    private var mSaveInstanceState: Bundle? = null
    private var isFirstRestore = false

    /**
     * Used only when contentViewId is 0.
     */
    open val contentView: View?
        get() = null

    /**
     * A non-zero layout resource id takes priority over contentView.
     */
    open val contentViewId: Int
        get() = 0

    override fun getSupportDelegate(): SupportFragmentDelegate? {
        return mSupport
    }

    override fun getView(): View? {
        return mRootView
    }

    /**
     * 初始化view之前调用
     */
    protected fun initBefore() {

    }

    open fun findView() {}


    open fun setView(): Unit {}

    open fun setListener(): Unit {}


    override fun isSupportVisible(): Boolean {
        return mSupport.isSupportVisible()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onBackPressedSupport(): Boolean {
        return mSupport.onBackPressedSupport()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            isFirstRestore = true
            // The bundle is read only when none is held yet, so an existing one is never replaced.
            // If the restored state lacks the key, the field stays null.
            if (mSaveInstanceState == null) {
                mSaveInstanceState = savedInstanceState.getBundle(KEY_FRAGMENTATION_STATE_SAVE_DIALOG)
            }
        }

    }

    override fun onCreateFragmentAnimator(): FragmentAnimator? {
        return mSupport.onCreateFragmentAnimator()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        L.debug(TAG, "onCreateView: $this")
        initBefore()
        // Called before the layout is inflated, with the same manager that later gets
        // onCreateView2 and every lifecycle event.
        ActivityHelper.installLifecycleFactory(inflater, lifecycleViewMgr)
        // Example: with contentViewId 0 and contentView null, mRootView becomes null and
        // onCreateView returns no view.
        mRootView = if (contentViewId != 0) {
            inflater.inflate(contentViewId, container, false)
        } else contentView
        // findView runs after mRootView is assigned, so overrides can look up children on it.
        findView()
        lifecycleViewMgr.onCreateView2()
        return mRootView
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleViewMgr.onDestroy()
        mRootView = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lifecycleViewMgr.onDestroyView()
        mRootView = null
    }

    override fun onEnterAnimationEnd(savedInstanceState: Bundle?) {
        mSupport.onEnterAnimationEnd(savedInstanceState)
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        mSupport.onFragmentResult(requestCode, resultCode, data)
    }


    override fun onLazyInitView(savedInstanceState: Bundle?) {
        mSupport.onLazyInitView(savedInstanceState)
    }


    override fun onNewBundle(args: Bundle?) {
        mSupport.onNewBundle(args)
    }

    override fun onPause() {
        super.onPause()
        lifecycleViewMgr.onPause()
    }

    override fun onResume() {
        super.onResume()
        lifecycleViewMgr.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is written unless a bundle was taken from a restored state.
        mSaveInstanceState?.let { saveInstanceState ->
            outState.putBundle(KEY_FRAGMENTATION_STATE_SAVE_DIALOG, saveInstanceState)
        }
    }

    override fun onStart() {
        super.onStart()
        lifecycleViewMgr.onStart()
    }

    override fun onStop() {
        super.onStop()
        lifecycleViewMgr.onStop()
    }

    override fun onSupportInvisible() {
        mSupport.onSupportInvisible()
    }

    override fun onSupportVisible() {
        mSupport.onSupportVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setView()
        setListener()
    }

    /**
     * This property is declared after the methods that use it. It is still initialized during
     * construction, before any lifecycle callback runs.
     */
    private val lifecycleViewMgr = LifecycleViewMgr()

    private val KEY_FRAGMENTATION_STATE_SAVE_DIALOG = "DIALOG_FRAGMENT_KEY.BUNDLE"

    private var handler: Handler = Handler()
}
