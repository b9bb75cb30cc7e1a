/*
 * Hosts the family tab and picks its child page from the user's own family config. On view
 * creation it registers with CoreUtils and asks IFamilyService for that config. Each success event
 * with a positive id shows HomeFamilyContentFragment with the config, and any other id shows the
 * routed recommend-family fragment. hasFamily limits swaps to changes of state, and familyId spots
 * a switch between families so that the home page is told to refresh its top view. Events arrive
 * through CoreUtils registration, while the base class's event bus switch is off.
 */
package com.jaldavia.home.home.family

import android.os.Bundle
import android.view.View
import com.jaldavia.core.service.SC
import com.jaldavia.home.HomeVM
import com.jaldavia.home.R
import com.jaldavia.mobile.base.fragment.BaseCommonFragment
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.service.api.family.IFamilyService
import com.jaldavia.service.api.family.OnGetFamilyConfigInfoSucceedEvent
import com.jaldavia.service.api.home.HomeEvent
import com.dalvenix.core.CoreUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.LinkedHashMap

class HomeFamilyMainFragment : BaseCommonFragment<HomeVM>() {
    companion object

    /**
     * Null until the first reply, so that reply swaps in a page whichever way it goes.
     */
    private var hasFamily: Boolean? = null
    /**
     * -1 marks that no reply has come yet, which stops the first reply from sending the refresh
     * event.
     */
    private var familyId: Long = -1

    override fun isEventBusEnabled(): Boolean {
        return false
    }

    override fun findView() {

    }

    override fun getContentViewId(): Int {
        return R.layout.home_fragment_family_main
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CoreUtils.register(this)
        SC.get(IFamilyService::class.java)
            .familyMgr.querySelfFamilyConfigInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetFamilyConfigInfoSuc(event: OnGetFamilyConfigInfoSucceedEvent) {
        val configInfo = event.rsp
        // Shadows the field, which is only updated at the end so the old and new ids can be
        // compared.
        val familyId = configInfo.id
        if (familyId > 0) {
            if (hasFamily == null || hasFamily == false) {
                hasFamily = true
                childFragmentManager.beginTransaction()?.run {
                    val fragment = HomeFamilyContentFragment::class.java
                    replace(
                        R.id.hh_family_page_layout,
                        fragment,
                        Bundle().apply {
                            // HomeFamilyContentFragment.setView reads this "obj" entry to fill its
                            // header.
                            event.rsp?.let { putParcelable("obj", it) }
                        },
                        fragment.simpleName
                    )
                    // commitNow applies the swap synchronously, before the handler returns.
                    commitNow()
                }
            }
        } else {
            if (hasFamily == null || hasFamily == true) {
                hasFamily = false
                val fragment =
                    RouterManager.resolveFragment(
                        "/MGFamily/FragRecommendFamily",
                        LinkedHashMap<String, Any>().apply {
                            put("type", 1)
                        }
                    )
                // If the route resolves to no fragment, the container keeps its old page although
                // hasFamily is already false.
                if (fragment != null) {
                    val manager = childFragmentManager
                    val transaction = manager.beginTransaction()
                    transaction?.run {
                        replace(
                            R.id.hh_family_page_layout, fragment,
                            HomeFamilyContentFragment::class.java.simpleName
                        )
                        commitNow()
                    }
                }
            }
        }
        // For example, going from id 12 to 0 sends the refresh, while the first reply and repeated
        // identical ids do not.
        if (this.familyId != -1L && this.familyId != familyId) {
            CoreUtils.send(HomeEvent.RefreshHomeMainPageTopViewEvent())
        }
        this.familyId = familyId
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering in both onDestroyView and onDestroy matches the registration in
        // onViewCreated, so a recreated view registers again.
        CoreUtils.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        CoreUtils.unregister(this)
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
    }

    override fun setView() {

    }

    override fun setListener() {

    }
}
