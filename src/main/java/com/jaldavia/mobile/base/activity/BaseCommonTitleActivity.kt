/*
 * Builds a titled page inside the layout's page_container: an optional toolbar first, then the
 * subclass's page view filling the rest. toolBar is set only in findView. The toolbar steps in
 * setListener and setView therefore do nothing unless findView ran first with a non-null toolbar
 * view. The toolbar's left button finishes the activity, its title comes from getTitleText, and
 * its bottom line is hidden.
 */
package com.jaldavia.mobile.base.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.jaldavia.app.R
import com.jaldavia.app.R.id
import com.jaldavia.ui.BaseToolBar
import com.jaldavia.ui.mvvm.BaseViewModel

abstract class BaseCommonTitleActivity<VM:BaseViewModel<*>> : BaseCommonActivity<VM>() {

    private lateinit var mPageContainerV :ViewGroup
    private var toolBar: BaseToolBar? = null;

    /**
     * 创建标题栏
     */
    protected open fun createToolBarView(): View? {
        // Inflated without a parent; subclasses return null for a page with no toolbar, and the
        // toolbar steps are then skipped.
        val toolBarView = LayoutInflater.from(this).inflate(R.layout.layout_tool_bar, null)
        return toolBarView
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_base_common_title
    }

    override fun findView() {
        mPageContainerV = findViewById<ViewGroup>(R.id.page_container)
        val toolBarView = createToolBarView()
        if (toolBarView != null) {
            toolBar = toolBarView.findViewById<BaseToolBar>(R.id.tool_bar)
            // The toolbar is added before the page view, so it sits above the page in the
            // container.
            mPageContainerV.addView(toolBar)
        }

        val pageView = getPageView()
        if (pageView != null) {
            // The page view was inflated without a parent, so it gets its size here: it matches
            // the container's width and height.
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            mPageContainerV.addView(pageView, lp)
        }
    }

    override fun setListener() {
        if (toolBar != null) {
            toolBar!!.setOnLeftImgBtnClickListener { finish() }
        }
    }

    override fun setView() {
        if (toolBar != null) {
            toolBar!!.setTitle(getTitleText())
            toolBar!!.setLineVisibility(View.GONE)
        }
    }

    protected fun getPageContainer(): ViewGroup {
        return mPageContainerV
    }

           protected fun getToolBar(): BaseToolBar? {
        return toolBar
           }

         abstract fun getPageView(): View?
        abstract fun getTitleText(): String
}
