/*
 * Supplies the pages of a ViewPager2 for a user profile. The tab list is fixed once at
 * construction, and each page's fragment is built fresh from its tab's provider whenever the pager
 * asks for a position. indexOfType maps a tab type to its position. It returns -1 for types not in
 * the list, such as CP when isShowCpTab is false, or TITLE, MEDAL, DRESS and COLLECTION, which are
 * never added.
 */
package com.jaldavia.user.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.couple.api.ICoupleModuleSvr
import com.jaldavia.mobile.home.api.IHomeModuleSvr
import com.jaldavia.user.main.gift.GiftTabFragment
import com.jaldavia.user.main.honor.HonorTabFragment
import com.jaldavia.user.main.personal.PersonalTabFragment
import java.io.Serializable

class UserInfoDetailAdapter(activity: FragmentActivity, isShowCpTab:Boolean, private val userId: Long) :
    FragmentStateAdapter(activity) {
    
    enum class TabType {
        PERSONAL, MOMENT,CP, TITLE, MEDAL, GIFT, DRESS, COLLECTION, HONOR
    }
    
    /**
     * Pairs a tab type with a lambda that builds its fragment. The lambda runs on each
     * createFragment call, so no fragment instance is kept here.
     */
    data class Tab(
        val type: TabType,
        val fragmentProvider: () -> Fragment
    ) : Serializable
    
    private val tabs:List<Tab>
    init {
        tabs=ArrayList<Tab>().apply{
            add(Tab(TabType.PERSONAL){createPersonalFragment()})
            add(Tab(TabType.MOMENT){createMomentFragment()})
            add(Tab(TabType.GIFT){createGiftFragment()})
            
            // Example: with isShowCpTab true the positions are PERSONAL 0, MOMENT 1, GIFT 2, CP 3,
            // HONOR 4; with it false HONOR moves to 3.
            if(isShowCpTab){
                add(Tab(TabType.CP){createCoupleFragment()})
            }

            add(Tab(TabType.HONOR){createHonorFragment()})
        }.toList()
    }
    
    private fun createPersonalFragment():Fragment{
        return PersonalTabFragment()
    }

    private fun createMomentFragment():Fragment{
        // Falls back to an empty Fragment when this expression yields null, so the pager still has
        // a page at this position.
        return  SC.get(IHomeModuleSvr::class.java)?.getUserMomentTabFragment(userId) ?: Fragment();
    }
    private fun createGiftFragment():Fragment{
        return GiftTabFragment()
    }
    private fun createCoupleFragment():Fragment{
        return SC.get(ICoupleModuleSvr::class.java).getCoupleInfoFragment(userId)
    }
    private fun createHonorFragment():Fragment{
        return HonorTabFragment()
    }
    override fun getItemCount(): Int = tabs.size
   
    /**
     * position lies in 0 until tabs.size, the count reported by getItemCount.
     */
    override fun createFragment(position: Int): Fragment = tabs[position].fragmentProvider.invoke()
    
    fun indexOfType(type: TabType): Int = tabs.indexOfFirst { it.type == type }
}
