/*
 * Adapter for a mixed row of user titles and medals. Each UserSubInfoWrapper's item type picks the
 * layout: type 0 binds userTitle into a TitleView at a fixed height, and type 1 binds userMedal
 * into a MedalImageView. Medal webp animations start and stop as holders attach and detach. The
 * two bulk methods let the owning list start or stop the medals that currently have views.
 */
package com.jaldavia.mobile.ui.title

import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import com.jaldavia.mobile.ui.medal.widget.MedalImageView
import com.jaldavia.service.api.user.bean.UserSubInfoWrapper
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class UserSubInfoListAdapter() : BaseMultiItemQuickAdapter<UserSubInfoWrapper, BaseViewHolder>(null) {

    // item type 0: user title, 1: user medal
    init {
        addItemType(0, R.layout.item_user_title)
        addItemType(1, R.layout.item_user_medal)
    }

    /**
     * Read once from resources and passed as targetHeight to every title, so all titles share one
     * height and each width scales from it.
     */
    private val titleHeight = ResUtils.getDimen(R.dimen.user_title_height)

    /**
     * A null holder is ignored. A null item passes null to bindTitle, which hides that TitleView.
     */
    override fun convert(helper: BaseViewHolder?, item: UserSubInfoWrapper?) {
        helper?.let {
            when (it.itemViewType) {
                0 -> {
                    val titleView = it.getView<TitleView>(R.id.title_view)
                    titleView?.bindTitle(item?.userTitle, titleHeight)
                }
                1 -> {
                    val medalImageView = it.getView<MedalImageView>(R.id.medal_view)
                    medalImageView?.setMedal(item?.userMedal)
                }
            }
        }
    }

    /**
     * 开始勋章动画
     */
    fun startMedalAnimations() {
        // Looks up each medal's view by its index in data; the safe call skips any position for
        // which getViewByPosition returns null.
        for ((index, item) in data.withIndex()) {
            if (item.itemType == 1) {
                (getViewByPosition(index, R.id.medal_view) as MedalImageView?)?.apply {
                    startWebpAnimation()
                }
            }
        }
    }

    /**
     * 停止勋章动画
     */
    fun stopMedalAnimations() {
        for ((index, item) in data.withIndex()) {
            if (item.itemType == 1) {
                (getViewByPosition(index, R.id.medal_view) as MedalImageView?)?.apply {
                    stopWebpAnimation()
                }
            }
        }
    }

    /**
     * Starts a medal scrolled into view, which the bulk start does not reach once it has already
     * run.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val type = holder.itemViewType
        if (type == 1) {
            holder.getView<MedalImageView>(R.id.medal_view)?.let {
                it.startWebpAnimation()
            }
        }
    }

    /**
     * Stops medals as they leave the window, so off-screen holders do not keep animating.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val type = holder.itemViewType
        if (type == 1) {
            holder.getView<MedalImageView>(R.id.medal_view)?.let {
                it.stopWebpAnimation()
            }
        }
    }

}
