/*
 * Binds Medal items into grid cells that show the medal image, the name, and either a permanent
 * label or a day count, and it can force a fixed cell width. Each cell's MedalImageView animation
 * starts when the cell is attached and stops when it is detached. startAnimations and
 * stopAnimations do the same for the cells that are currently laid out.
 */
package com.jaldavia.user.main.medal

import android.view.View
import com.base.core.medal.bean.Medal
import com.jaldavia.mobile.ui.medal.widget.MedalImageView
import com.jaldavia.user.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

open class MedalAdapter(layoutResId: Int = R.layout.r1) : BaseQuickAdapter<Medal, BaseViewHolder>(layoutResId) {
    /**
     * A value of 0 means cells keep the width from their layout.
     */
    private var itemWidth = 0
    override fun convert(helper: BaseViewHolder, item: Medal) {
        val medalImageView = helper.getView<MedalImageView>(R.id.d2)
        // Written only when it differs, so rebinding a recycled cell leaves its params alone.
        if (itemWidth > 0 && helper.itemView.layoutParams.width != itemWidth) {
            helper.itemView.layoutParams.width = itemWidth
        }
        medalImageView.loadMedal(item, 1)
        helper.getView<View>(R.id.A2).visibility = if (item.isWear()) View.VISIBLE else View.GONE
        helper.setText(R.id.P5, item.name)
        if (item.forever) {
            helper.setText(R.id.K6, R.string.y1)
        } else {
            // For example, days 7 shows "7" followed by string resource Z.
            helper.setText(R.id.K6, item.days.toString() + helper.itemView.context.getString(R.string.Z))
        }
    }

    fun setItemWidth(itemWidth: Int) {
        this.itemWidth = itemWidth
    }

    fun startAnimations() {
        // getViewByPosition yields null for positions with no laid-out view, so those positions
        // are skipped.
        for (i in data.indices) {
            val view = getViewByPosition(i, R.id.d2) as MedalImageView?
            view?.startWebpAnimation()
        }
    }

    fun stopAnimations() {
        for (i in data.indices) {
            val view = getViewByPosition(i, R.id.d2) as MedalImageView?
            view?.stopWebpAnimation()
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val view = holder.getView<MedalImageView>(R.id.d2)
        view?.startWebpAnimation()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val view = holder.getView<MedalImageView>(R.id.d2)
        view?.stopWebpAnimation()
    }
}
