/*
 * Hosts a three-tab screen of live records. It builds day, week and month pages, giving each a
 * Bundle with dateType 1, 2 or 3 and the uid taken from the launching intent. These pages are
 * shown in a ViewPager2 whose tabs get their titles from a TabLayoutMediator. Each page selection
 * logs an event through the app service. The screen's view model type is UserRecordVM, whose
 * loaders take the same dateType and uid.
 */
package com.jaldavia.user.record

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.BasePagerContent
import com.jaldavia.mobile.base.CommonFragmentStateAdapter
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserActivityLiveRecordBinding
import com.jaldavia.user.record.day.UserLiveRecordFragment
import com.jaldavia.user.record.week.UserLiveWeekRecordFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalvenix.core.util.JsonParserUtil
import kotlin.jvm.JvmField

@Route(path = "/MGRoomUSER/LiveRecord")
class UserLiveRecordActivity : MVVMBaseActivity<UserRecordVM>() {

    /**
     * Assigned only in getContentView. Because it is lateinit, any read before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: UserActivityLiveRecordBinding

    /**
     * ARouter fills this from the route extra named uid, but setView reads that extra straight
     * from the intent rather than from this field.
     */
    @Autowired(name = "uid")
    @JvmField
    var uid: String? = ""

    override fun findView(){}

    override fun getContentView(): View {
        mBinding = UserActivityLiveRecordBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun setListener() {
        mBinding.apply {
            // The toolbar's left image button closes the screen through finishActivity.
            toolBar.setOnLeftImgBtnClickListener {
                finishActivity()
            }
        }
    }

    override fun setView() {
        // The order of adds fixes the tab order: index 0 is day, 1 is week and 2 is month,
        // matching tabTitle and the logging positions below.
        val fragmentList: MutableList<BasePagerContent> = mutableListOf()
        val bundle1 = Bundle()
        bundle1.putInt("dateType", 1)
        bundle1.putString("uid", intent.getStringExtra("uid"))
        val dayPagerContent = BasePagerContent(UserLiveRecordFragment::class.java, bundle1, "UserLiveDayRecordFragment")
        val bundle2 = Bundle()
        bundle2.putInt("dateType", 2)
        bundle2.putString("uid", intent.getStringExtra("uid"))
        val weekPagerContent = BasePagerContent(UserLiveWeekRecordFragment::class.java, bundle2, "UserLiveWeekRecordFragment")
        val bundle3 = Bundle()
        bundle3.putInt("dateType", 3)
        bundle3.putString("uid", intent.getStringExtra("uid"))
        // Day and month share UserLiveRecordFragment and differ only in dateType (1 versus 3) and
        // tag. Week alone uses UserLiveWeekRecordFragment.
        val monthPagerContent = BasePagerContent(UserLiveRecordFragment::class.java, bundle3, "UserLiveMonthRecordFragment")
        fragmentList.add(dayPagerContent)
        fragmentList.add(weekPagerContent)
        fragmentList.add(monthPagerContent)

        mBinding.viewPager.apply {
            val adapter = CommonFragmentStateAdapter(this@UserLiveRecordActivity, fragmentList)
            mBinding.viewPager.adapter = adapter
            // With three pages and a limit of 3, every page stays in the retained range of
            // whichever one is selected, so none is recreated on swiping.
            mBinding.viewPager.offscreenPageLimit = fragmentList.size
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Report which tab (day / week / month) was selected
                    val action = when(position) {
                        // Position 0 maps to "125", 1 to "126", and any other position falls to
                        // "127".
                        0 -> "125"
                        1 -> "126"
                        else -> "127"
                    }
                    SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                        "100005", JsonParserUtil.toJson(BaseLogAction(action))
                    )
                }
            })
        }

        val tabTitle = arrayOf(
            ResUtils.getText(R.string.user_live_record_day),
            ResUtils.getText(R.string.user_live_record_week),
            ResUtils.getText(R.string.user_live_record_month)
        )
        // setTabTitle indexes tabTitle by page position, so the array must have at least as many
        // entries as fragmentList, or attach throws ArrayIndexOutOfBoundsException.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager){ tab, position ->
            setTabTitle(tabTitle, tab, position)
        }.attach()
    }

    private fun setTabTitle(title: Array<String>, tab: TabLayout.Tab, position: Int) {
        tab.text = title[position]
    }

    private fun finishActivity() {
        finish()
    }
}
