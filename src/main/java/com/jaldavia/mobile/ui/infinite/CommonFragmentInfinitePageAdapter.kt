/*
 * Builds each page fragment of the infinite pager from the item at the real, unpadded index, using
 * the content's fragment class no-argument constructor and the content's arguments.
 */
package com.jaldavia.mobile.ui.infinite

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.base.core.utils.safeEle
import com.jaldavia.mobile.base.BasePagerContent
import com.jaldavia.ui.baseview.BaseFragment
import com.dalvenix.core.log.L

class CommonFragmentInfinitePageAdapter<E : BasePagerContent>(activity:AppCompatActivity) : InfiniteVpAdapter<E>(activity){
    private val logTag2 = "CommonFragmentInfiniteP"
    override fun handleCreateFragment(originalPos: Int, pos: Int): Fragment {
        return try {
            val item = getItems().safeEle(pos)
            item?.let { content ->
                val fragment = (content.fragmentClass.getConstructor().newInstance() as BaseFragment).apply {
                    arguments = content.arguments
                }
                return@let fragment
            } ?: Fragment()
        }catch (err:Exception) {
            L.g(logTag2,"handleCreateFragment exception: ",err)
            Fragment()
        }
    }
}
