/*
 * Hosts a horizontal tab strip over a container whose child fragment is swapped per tab, plus a
 * publish button that is shown only on tab 0 when the presenter reports dynamics as enabled.
 * onCreate fires the presenter's queries, and the results come back later through
 * onDynamicsStateChange, which stores the flag so each tab change can reapply it. A tab click goes
 * through updateTabView, which updates the adapter highlight and currentTab and then calls
 * selectTab. selectTab sets the cover image, the publish button and the visible child fragment.
 * Child fragments are looked up by tag and hidden rather than removed, so each page keeps its
 * state across switches.
 */
package com.jaldavia.home.moment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.base.core.home.TabInfo
import com.base.core.utils.ResUtils
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.home.HomeAction
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeFragmentMomentBinding
import com.jaldavia.home.home.family.HomeFamilyMainFragment
import com.jaldavia.home.moment.active.HomeActiveFragment
import com.jaldavia.home.moment.find.MomentFindFragment
import com.jaldavia.home.moment.find.moment.edit.MomentEditActivity
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.couple.api.ICoupleModuleSvr
import com.jaldavia.mobile.ui.common.permission.StatusBarCompat
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.family.FamilySvrUtils
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvp.MVPBaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.JsonParserUtil

class HomeMomentFragment : MVPBaseFragment<IHomeMomentView, MomentBasePresenter>(), IHomeMomentView {
    /**
     * Tab index in the range 0 to 3, matching the cases in showTabFragment. It lives on the
     * fragment rather than the view, so onViewCreated and onResume reselect the same tab after the
     * view is rebuilt.
     */
    private var currentTab = 0
    /**
     * Non-null only from getContentView until onDestroyView; getBinding throws outside that
     * window.
     */
    private var binding: HomeFragmentMomentBinding? = null
    /**
     * Last flag reported by the presenter, kept so selectTab can reapply it on every tab change.
     */
    private var dynamicsState = false
    private fun getBinding(): HomeFragmentMomentBinding = binding!!

    private fun refreshFamilyState(index: Int) {
        FamilySvrUtils.isInFamily()
    }

    /**
     * The button shows only when currentTab is 0 and the given flag is true; on any other tab it
     * is always hidden.
     */
    private fun setDynamicsState(dynamicsState: Boolean) {
        if (currentTab == 0) {
            getBinding().publishButton.vg(dynamicsState)
        } else {
            getBinding().publishButton.vg(false)
        }
    }

    override fun createPresenter(): MomentBasePresenter {
        return MomentBasePresenter()
    }

    override fun findView() {}

    override fun getContentView(): View {
        binding = HomeFragmentMomentBinding.inflate(layoutInflater)
        return getBinding().root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both queries return nothing here; their results arrive asynchronously as events that the
        // presenter turns into view callbacks.
        presenter.queryDynamicsWhetherState()
        presenter.queryMomentManager()
    }

    override fun onDynamicsStateChange(dynamicsState: Boolean) {
        this.dynamicsState = dynamicsState
        setDynamicsState(dynamicsState)
    }

    override fun onMomentTopAction() {
        // Tab numbers are sent 1-based, so tab 0 posts 1 and tab 3 posts 4.
        CoreUtils.send(HomeAction.OnMomentTopAction(currentTab + 1))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Clearing the adapter makes setupTabs build a fresh one for the new RecyclerView;
        // otherwise it would only swap data on the old adapter and the new list would have no
        // adapter.
        tabAdapter = null
    }

    override fun onResume() {
        super.onResume()
        val logCtrl = SC.getService(IAppSvr::class.java).logCtrl
        logCtrl.tryLogEvents("100003", JsonParserUtil.toJson(BaseLogAction("1")))
        // Reapplies the current tab on every resume; showTabFragment reuses the tagged fragments,
        // so this does not add duplicates.
        selectTab(currentTab)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabList: MutableList<TabInfo> = ArrayList()
        // Only tab id 0 is listed, and click positions are used directly as tab indexes, so ids
        // must match positions.
        tabList.add(TabInfo(0, ResUtils.getText(R.string.s1)))
        setupTabs(tabList)
        selectTab(currentTab)
    }

    override fun setListener() {
        getBinding().publishButton.setOnClickListener {
            startActivity(Intent(context, MomentEditActivity::class.java))
        }
    }

    override fun setView() {
        StatusBarCompat.setHeightToStatusBar(context, getBinding().divider)
    }

    private var tabAdapter: HomeMomentTabAdapter? = null
    private fun setupTabs(tabList: MutableList<TabInfo>) {
        // The adapter is built once per view. Later calls only swap its data and keep the layout manager
        // and click listener.
        if (tabAdapter == null) {
            tabAdapter = HomeMomentTabAdapter(tabList)
            getBinding().recyclerView.layoutManager = WrapContentLLManager(context, RecyclerView.HORIZONTAL)
            getBinding().recyclerView.adapter = tabAdapter
            // The clicked position is used as the tab index, e.g. position 0 selects tab 0.
            tabAdapter?.setOnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View?, position: Int -> updateTabView(position) }
        } else {
            tabAdapter?.setNewData(tabList)
        }
    }

    private fun showTabFragment(index: Int) {
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Child fragments survive in the child manager across view recreation, so finding them by
        // tag reuses them instead of adding a second copy.
        var findFragment = fragmentManager.findFragmentByTag("MomentFindFragment")
        var activeFragment = fragmentManager.findFragmentByTag("HomeActiveFragment")
        var familyFragment = fragmentManager.findFragmentByTag("HomeFamilyMainFragment")
        var coupleFragment = fragmentManager.findFragmentByTag("CoupleSweetHouseFragment_Moment")
        // hide every tab page that is currently showing before showing the selected one
        if (findFragment != null && findFragment.isVisible) {
            transaction.hide(findFragment)
        }
        if (activeFragment != null && activeFragment.isVisible) {
            transaction.hide(activeFragment)
        }
        if (familyFragment != null && familyFragment.isVisible) {
            transaction.hide(familyFragment)
        }
        if (coupleFragment != null && coupleFragment.isVisible) {
            transaction.hide(coupleFragment)
        }
        when (index) {
            0 -> {
                if (findFragment == null) {
                    val bundle = Bundle()
                    // Each page gets a different "type" argument (2 here, 1 for active, 3 for
                    // family), while the couple page gets uid and avatar instead.
                    bundle.putInt("type", 2)
                    findFragment = MomentFindFragment()
                    findFragment.setArguments(bundle)
                    transaction.add(R.id.U0, findFragment, "MomentFindFragment")
                }
                transaction.show(findFragment)
            }
            1 -> {
                if (activeFragment == null) {
                    activeFragment = HomeActiveFragment()
                    val bundle = Bundle()
                    bundle.putInt("type", 1)
                    activeFragment.setArguments(bundle)
                    transaction.add(R.id.U0, activeFragment, "HomeActiveFragment")
                }
                transaction.show(activeFragment)
            }
            2 -> {
                if (familyFragment == null) {
                    familyFragment = HomeFamilyMainFragment()
                    val bundle = Bundle()
                    bundle.putInt("type", 3)
                    familyFragment.setArguments(bundle)
                    transaction.add(R.id.U0, familyFragment, "HomeFamilyMainFragment")
                }
                transaction.show(familyFragment)
            }
            3 -> {
                if (coupleFragment == null) {
                    // The couple page is provided by the couple module service, and its arguments
                    // are set before it is added.
                    coupleFragment = SC.getService(ICoupleModuleSvr::class.java)
                            .getCoupleFragment()
                    val bundle = Bundle()
                    val userId = SC.getService(IUserService::class.java).profile.userInfo.uid
                    bundle.putLong("uid", userId)
                    bundle.putString("avatar", SC.getService(IUserService::class.java).profile.userInfo.avatar)
                    coupleFragment.setArguments(bundle)
                    transaction.add(R.id.U0, coupleFragment, "CoupleSweetHouseFragment_Moment")
                }
                transaction.show(coupleFragment)
            }
        }
        // Allowing state loss lets the switch run from onResume or after state is saved; a switch
        // made after saving may not be restored.
        transaction.commitAllowingStateLoss()
    }

    private fun selectTab(index: Int) {
        refreshFamilyState(index)
        // The cover image shows only on tab 3.
        getBinding().coverImage.vg(index == 3)
        setDynamicsState(dynamicsState && index == 0)
        showTabFragment(index)
    }

    private fun updateTabView(index: Int) {
        // convert reads selectedTab for every row (unselected colors also depend on it), so all
        // rows must rebind, not just the clicked one.
        tabAdapter?.setSelectedTab(index)
        tabAdapter?.notifyDataSetChanged()
        currentTab = index
        selectTab(index)
        // Selecting tab 0 also posts the top action, with value 1.
        if (index == 0) {
            CoreUtils.send(HomeAction.OnMomentTopAction(currentTab + 1))
        }
    }

    companion object
}
