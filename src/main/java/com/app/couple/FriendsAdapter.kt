/*
 * Binds RelationDetails rows in a list through BaseMultiItemQuickAdapter, which picks a layout
 * from each item's type and then calls convert to fill it. For type 1 rows, convert picks a colour
 * theme from the relation type and a background tier from the level. It greys the background when
 * the relation is frozen and fills in the nick, friend, level and day-count texts. Views are
 * recycled between rows, so each branch sets values that a row bound earlier may have changed.
 */
package com.app.couple

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.core.Constants
import com.base.core.utils.ResUtils
import com.base.core.utils.toGrey
import com.jaldavia.mobile.ui.widget.StrokeNickTextView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.couple.RelationDetails
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The null argument starts the adapter with no data, so rows are supplied later through the
 * adapter's data methods.
 */
class FriendsAdapter : BaseMultiItemQuickAdapter<RelationDetails, BaseViewHolder>(null) {

    /**
     * These keys must equal the item type each RelationDetails reports, because the multi-item
     * adapter uses that value to choose which layout to inflate.
     */
    init {
        addItemType(1, R.layout.item_friends_type1)
        addItemType(2, R.layout.item_friends_type2)
        addItemType(3, R.layout.item_friends_type3)
    }

    override fun convert(helper: BaseViewHolder?, item: RelationDetails?) {
        // Both parameters are nullable in the overridden signature, so binding is skipped when
        // either is missing.
        if (helper == null || item == null) return
        when (helper.itemViewType) {
            1 -> {
                val nick = helper.getView<StrokeNickTextView>(R.id.nick)
                val avatar = helper.getView<ImageView>(R.id.avatar)
                val level = helper.getView<TextView>(R.id.level)
                val friendNick = helper.getView<TextView>(R.id.friend_nick)
                val days = helper.getView<TextView>(R.id.days)
                val image = helper.getView<View>(R.id.background)
                // The else branch resets the layer type to none, which clears a layer left on a
                // recycled view that showed a frozen row before.
                if (item.frozen == 1) {
                    image.toGrey()
                } else {
                    image.setLayerType(View.LAYER_TYPE_NONE, null)
                }
                if (item.relationType == Constants.RELATION_21) {
                    // Level tiers: below 16 uses tier 1, 16 to 22 tier 2, 23 to 27 tier 3, and 28
                    // or more tier 4. For example, level 25 gives bg_purple_3. The same thresholds
                    // are repeated in every relation branch, so they must be changed together.
                    if (item.level < 16) {
                        image.setBackgroundResource(R.drawable.bg_purple_1)
                    } else if (item.level < 23) {
                        image.setBackgroundResource(R.drawable.bg_purple_2)
                    } else if (item.level < 28) {
                        image.setBackgroundResource(R.drawable.bg_purple_3)
                    } else {
                        image.setBackgroundResource(R.drawable.bg_purple_4)
                    }
                    // The nick stroke colour and the level tag background follow the same colour
                    // theme as the row background.
                    nick.setStrokeColor(Color.parseColor("#7B3ED6"))
                    level.setBackgroundResource(R.drawable.tag_purple)
                } else if (item.relationType == Constants.RELATION_22) {
                    if (item.level < 16) {
                        image.setBackgroundResource(R.drawable.bg_blue_1)
                    } else if (item.level < 23) {
                        image.setBackgroundResource(R.drawable.bg_blue_2)
                    } else if (item.level < 28) {
                        image.setBackgroundResource(R.drawable.bg_blue_3)
                    } else {
                        image.setBackgroundResource(R.drawable.bg_blue_4)
                    }
                    nick.setStrokeColor(Color.parseColor("#5561B9"))
                    level.setBackgroundResource(R.drawable.tag_blue)
                } else if (item.relationType == Constants.RELATION_23) {
                    if (item.level < 16) {
                        image.setBackgroundResource(R.drawable.bg_orange_1)
                    } else if (item.level < 23) {
                        image.setBackgroundResource(R.drawable.bg_orange_2)
                    } else if (item.level < 28) {
                        image.setBackgroundResource(R.drawable.bg_orange_3)
                    } else {
                        image.setBackgroundResource(R.drawable.bg_orange_4)
                    }
                    nick.setStrokeColor(Color.parseColor("#E68A2E"))
                    level.setBackgroundResource(R.drawable.tag_orange)
                } else if (item.relationType == Constants.RELATION_24) {
                    if (item.level < 16) {
                        image.setBackgroundResource(R.drawable.bg_teal_1)
                    } else if (item.level < 23) {
                        image.setBackgroundResource(R.drawable.bg_teal_2)
                    } else if (item.level < 28) {
                        image.setBackgroundResource(R.drawable.bg_teal_3)
                    } else {
                        image.setBackgroundResource(R.drawable.bg_teal_4)
                    }
                    nick.setStrokeColor(Color.parseColor("#3293B1"))
                    level.setBackgroundResource(R.drawable.tag_teal)
                }
                nick.text = item.nick
                // Avatar and friend nick are set when a friend is present and cleared otherwise.
                item.friend?.let {
                    ImageLoadUtils.loadAvatarSmall(avatar.context, it.avatar, avatar)
                    friendNick.text = it.nick
                }
                // This runs after the let block and covers the missing-friend case, so stale
                // avatar and nick text from a recycled row are not shown.
                if (item.friend == null) {
                    avatar.setImageDrawable(null)
                    friendNick.text = ""
                }
                // For example, a level of 7 is shown as "Lv7".
                level.text = "Lv${item.level}"
                // The day count is followed by a space and the localized unit string, so 30 days
                // shows as "30 " plus that unit text.
                days.text = "${item.togetherDays} ${ResUtils.getText(R.string.days_unit)}"
            }
        }
    }

}
