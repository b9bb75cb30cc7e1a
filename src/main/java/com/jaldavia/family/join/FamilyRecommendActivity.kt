/*
 * Hosts the family recommendation list fragment inside container F1 under a titled page. A toolbar
 * icon opens the family description web page.
 */
package com.jaldavia.family.join

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.WebUrl
import com.jaldavia.family.FamilyVM
import com.jaldavia.family.R
import com.jaldavia.mobile.base.activity.BaseCommonTitleActivity
import com.jaldavia.mobile.router.RouterManager

/**
 * 家园推荐页
 */
@Route(
    path = "/MGFamily/RecommendFamily"
)
class FamilyRecommendActivity : BaseCommonTitleActivity<FamilyVM>() {

    override fun getTitleText(): String {
        return getString(R.string.H0)
    }

    override fun getPageView(): View? {
        return layoutInflater.inflate(R.layout.i, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar is set up after super.onCreate. The safe calls skip each step if no toolbar
        // exists.
        getToolBar()?.setRightImageBtnVisibility(View.VISIBLE)
        getToolBar()?.setRightBtnImage(R.drawable.m)
        getToolBar()?.setOnRightImgBtnClickListener {
            openFamilyDesc()
        }
        // replace swaps out any fragment already in F1, including one restored after recreation.
        // commitNow applies the change synchronously before onCreate returns.
        supportFragmentManager?.run {
            beginTransaction()
                ?.replace(
                    R.id.F1, FamilyRecommendListFragment::class.java, null, "FamilyRecommendActivity"
                )
                ?.commitNow()
        }
    }

    private fun openFamilyDesc() {
        RouterManager.instance.routeTo(WebUrl.getFamilyDescPageUrl())
    }

}
