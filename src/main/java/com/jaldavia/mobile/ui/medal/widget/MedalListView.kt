/*
 * A horizontal RecyclerView with nested scrolling turned off, which owns its MedalListAdapter and
 * passes medal data, cell size and animation control through to it. setData also shows or hides an
 * optional empty-state view. bindLifecycle ties WebP animation to the owner: resume starts it, and
 * pause or destroy stops it. Every method casts adapter to MedalListAdapter, so replacing the
 * adapter makes them throw.
 */
package com.jaldavia.mobile.ui.medal.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.core.medal.bean.Medal
import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import com.jaldavia.mobile.ui.medal.adapter.MedalListAdapter
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil

class MedalListView : RecyclerView {
    constructor(context: Context) : super(context) {
        initList(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initList(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initList(context)
    }


    private fun initList(context: Context) {
        val llm = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        layoutManager = llm
        // bindToRecyclerView installs the adapter that the later casts rely on.
        MedalListAdapter().bindToRecyclerView(this)
        addItemDecoration(object : ItemDecoration() {
            private val spacing = ResUtils.getDimen(R.dimen.medal_list_spacing)
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only the first position gets no left gap. For example, three medals with 8px
                // spacing get offsets of 0, 8 and 8. A missing layout manager is treated as
                // position 0.
                outRect.left =
                    if (parent.layoutManager?.getPosition(view) ?: 0 != 0) {
                        spacing
                    } else 0
            }
        })

        isNestedScrollingEnabled = false
        setHasFixedSize(true)
        itemAnimator = null
    }

    fun updateItemSize(itemSize: Int, mediaSizeType: Int = 0) {
        // The size type is applied only when the size changes. So updateItemSize(40) followed by
        // updateItemSize(40, 1) keeps the small pictures. The size is given in dp and converted to
        // pixels here.
        if (this.itemSize != itemSize) {
            this.itemSize = itemSize
            (adapter as MedalListAdapter).setItemSize(UIUtil.dip2px(context, itemSize.toDouble()))
            (adapter as MedalListAdapter).setMediaSizeType(mediaSizeType)
        }
    }

    private var itemSize = 0

    fun startAnimations() {
        (adapter as MedalListAdapter).let {
            // Empty data skips the adapter loop; stopAnimations has no such guard.
            if (it.data.isNotEmpty()) {
                it.startAnimations()
            }
        }
    }

    fun stopAnimations() {
        (adapter as MedalListAdapter).apply {
            stopAnimations()
        }
    }

    fun setData(medals: List<Medal>?) {
        // The adapter receives a new mutable copy, so later changes to the caller's list are not
        // shown.
        emptyStateView?.visibility = if (medals.isNullOrEmpty()) VISIBLE else GONE
        (adapter as MedalListAdapter).setMedals(medals?.toMutableList())
    }

    /** Shows the medals the provider holds (the activity's worn-medal list) once the screen is set up. */
    fun setMedalProvider(provider: com.jaldavia.mobile.ui.me.user.UserMedalProvider) {
        // Reads the provider's value once, when the posted message runs. Later changes to that
        // value are not observed.
        post { setData(provider.getMedals().value) }
    }

    private var emptyStateView: View? = null
    fun setEmptyStateView(emptyStateView: View) {
        this.emptyStateView = emptyStateView
    }


    fun bindLifecycle(lifecycleOwner: LifecycleOwner?) {
        lifecycleOwner?.lifecycle?.addObserver(
            object : DefaultLifecycleObserver {

                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    stopAnimations()
                }

                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                    stopAnimations()
                }

                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                    startAnimations()
                }

            }
        )
    }
}
