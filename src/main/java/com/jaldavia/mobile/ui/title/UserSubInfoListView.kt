/*
 * Horizontal RecyclerView that creates and binds its own UserSubInfoListAdapter in init, so
 * callers only pass data through setData. It adds gaps between items, turns off nested scrolling
 * and item animations, and declares a fixed size. When the context is a LifecycleOwner, pause and
 * destroy stop medal animations through the adapter and resume starts them again.
 */
package com.jaldavia.mobile.ui.title

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import com.jaldavia.service.api.user.bean.UserSubInfoWrapper

class UserSubInfoListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle), DefaultLifecycleObserver {

    init {
        initView(context)

        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(this)
        }
    }

    private fun initView(context: Context) {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // bindToRecyclerView makes this adapter the list's adapter, which the cast in setData
        // depends on.
        UserSubInfoListAdapter().bindToRecyclerView(this)
        addItemDecoration(object : ItemDecoration() {

            val itemSpacing = ResUtils.getDimen(R.dimen.user_sub_info_spacing)

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: State
            ) {
                //not first position
                outRect.left = if ((parent.layoutManager?.getPosition(view) ?: 0) == 0) {
                    // Position 0, and also any view when the layout manager is null, gets no left
                    // inset. Every other item gets itemSpacing, so gaps appear only between items.
                    0
                } else {
                    itemSpacing
                }
            }
        })

        isNestedScrollingEnabled = false
        // Declares that adapter content changes don't change the list's own size. With the
        // animator null, setNewData redraws without change animations.
        setHasFixedSize(true)
        itemAnimator = null
    }

    private fun stopAdapterAnimations() {
        (adapter as? UserSubInfoListAdapter)?.stopMedalAnimations()
    }

    private fun startAdapterAnimations() {
        (adapter as? UserSubInfoListAdapter)?.startMedalAnimations()
    }

    /**
     * Only stops medal animations. Titles are released by each TitleView's own observer where one
     * was registered.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        stopAdapterAnimations()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        stopAdapterAnimations()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        startAdapterAnimations()
    }

    /**
     * Replaces the whole list. The hard cast holds because initView bound this adapter.
     */
    fun setData(list: List<UserSubInfoWrapper>) {
        (adapter as UserSubInfoListAdapter).setNewData(list)
    }

}
