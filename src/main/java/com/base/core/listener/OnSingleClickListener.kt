package com.base.core.listener

import android.view.View
import com.dalvenix.core.util.LimitClickUtils

/**
 *@Description 按钮重复点击过滤
 */
abstract class OnSingleClickListener(val time: Int = 800) : View.OnClickListener {

    private var mLimitUtils: LimitClickUtils? = null

    abstract fun onSingleClick(v: View?)

    override fun onClick(v: View?) {
        // Created once on first click, then reused for this listener.
        if (mLimitUtils == null) {
            mLimitUtils = LimitClickUtils()
        }
        // without a view, a unique key is used so the click is never throttled
        val key = v?.id?.toString() ?: ("" + System.nanoTime())
        // onSingleClick runs only when the check does not return true, so a null result also lets
        // the click through.
        if (mLimitUtils?.isFastClick(key, time.toLong()) != true) {
            onSingleClick(v)
        }
    }
}
