/*
 * Shows a room-box contribution tip in the room message list: the factory inflates the item
 * layout, and the holder binds a RoomMessage whose attachment is a RoomBoxContributionAttachment.
 * The holder builds a fixed row of avatar slots once, in init, and each bind fills those slots
 * from the box's top users, sets the level badge and text, and rebinds the item click. A click
 * sends a RoomEvent carrying the box level and top users as route data for a view shown under the
 * gift effect layer.
 */
package com.jaldavia.room.audio.talk.factory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.base.core.im.custom.bean.RoomMessage
import com.base.core.utils.ResUtils
import com.base.core.utils.StrUtils
import com.base.core.utils.onSingleClick
import com.base.core.utils.safeEle
import com.base.core.utils.vg
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.ViewDirectionUtils
import com.jaldavia.room.R
import com.jaldavia.service.api.custommessage.RoomBoxContributionAttachment
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.ModuleRouteViewInfo
import com.jaldavia.service.api.room.bean.RoomBoxValue
import com.jaldavia.ui.recyclerview.AbsBaseViewHolder
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L

class RoomBoxContributionTipsFactory : AbsBaseViewHolder.ViewHolderFactory<RoomBoxContributionTipsFactory.RoomBoxConTipsViewHolder> {

    class RoomBoxConTipsViewHolder(v: View) : AbsBaseViewHolder<RoomMessage>(v) {

        private var levelIcon: ImageView = itemView.findViewById(R.id.p)
        private var levelText: TextView = itemView.findViewById(R.id.q)
        private var topUsersContainer: ViewGroup = itemView.findViewById<ViewGroup>(R.id.o)

        init {
            topUsersContainer?.let { container ->
                val length = 5
                for (i in 0 until length) {
                    val view = LayoutInflater.from(container.context).inflate(R.layout.u1, null, false)
                    // -2 is WRAP_CONTENT for both width and height; marginEnd spaces the slots and
                    // follows the layout direction.
                    val layoutParams = LinearLayout.LayoutParams(-2, -2)
                    layoutParams.marginEnd = ResUtils.getDimen(R.dimen.V0)
                    container.addView(view, layoutParams)
                }
            }
            itemView.findViewById<View>(R.id.c)?.let { ViewDirectionUtils.mirrorViews(it) }
        }

        /**
         * Packs the level under "level" and the top-user list under "obj", then sends them as a
         * ModuleRouteViewInfo with the RoomBox route path and 1.
         */
        private fun showRoomBoxInfo(roomBox: RoomBoxValue, view: View) {
            val data: MutableMap<String, Any> = mutableMapOf()
            data["level"] = roomBox.boxLevel
            data["obj"] = roomBox.topUsers
            CoreUtils.send(
                RoomEvent.ShowInfoViewUnderGiftEffectLayerInRoom(
                    ModuleRouteViewInfo("/roomModuleView/RoomBox", 1, data)
                )
            )
        }

        override fun bindData(item: RoomMessage?) {
            super.bindData(item)
            val attachment = item?.attachment
            if (attachment is RoomBoxContributionAttachment) {
                // Returns without touching the views when the attachment carries no box value.
                val roomBox = attachment.boxValue ?: return

                L.d("traceLevel: ${roomBox.boxLevel}")
                levelText.text = "Lv${roomBox.boxLevel}"
                levelIcon.setImageResource(
                    when (roomBox.boxLevel) {
                        1 -> R.drawable.M3
                        2 -> R.drawable.N3
                        3 -> R.drawable.O3
                        else -> R.drawable.P3
                    }
                )
                val users = roomBox.topUsers
                val topImageViewCount = topUsersContainer.childCount
                for (i in 0..topImageViewCount) {
                    topUsersContainer.getChildAt(i)?.let { item ->
                        val userImage = item.findViewById<ImageView>(R.id.y4)
                        val emptyView = item.findViewById<View>(R.id.Y4)
                        val maskView = item.findViewById<View>(R.id.e)

                        // Slot i shows the i-th top user; with two users, slots 0 and 1 get
                        // avatars, and slots 2 to 4 have no user, so their icon is empty and they
                        // show the placeholder.
                        val topUser = users.safeEle(i)
                        val icon = topUser?.avatar.orEmpty()
                        val isEmpty = StrUtils.isEmpty(icon)

                        // Image and mask take the same flag and the placeholder the opposite, so
                        // each slot shows either an avatar or the placeholder.
                        userImage?.vg(!isEmpty)
                        maskView?.vg(!isEmpty)
                        emptyView?.vg(isEmpty)

                        if (!isEmpty) ImageLoadUtils.loadImageOptionalCircle(topUsersContainer.context, icon, userImage, true)
                    }
                }

                // Set on every bind so the click captures this item's box value rather than one
                // from an earlier bind of the recycled holder.
                itemView.onSingleClick { view ->
                    showRoomBoxInfo(roomBox, view)
                }
            }
        }
    }

    override fun createViewHolder(viewGroup: ViewGroup): RoomBoxConTipsViewHolder {
        val context = viewGroup.context
        // Inflates against the parent for its layout params without attaching, leaving attachment
        // to the list.
        val view = LayoutInflater.from(context).inflate(R.layout.n2, viewGroup, false)
        return RoomBoxConTipsViewHolder(view)
    }
}
