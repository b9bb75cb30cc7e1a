/*
 * Renders a grouped list of room backgrounds: header rows carry a section title, and background
 * cells show a cover, a selection frame, a lock, a motion marker, a day count and a room level.
 * Each item's type picks one of the two layouts registered in init, and convert fills that layout
 * from the item's data. The checked and lock state drawn here is set on the data by the dialog
 * before it refreshes the list.
 */
package com.jaldavia.room.audio.theme

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.utils.TextUtils
import com.jaldavia.mobile.level.model.UserLevelStyle
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.room.bean.WrapRoomBg
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RoomBgAdapter(data: MutableList<WrapRoomBg?>?) :
    BaseMultiItemQuickAdapter<WrapRoomBg?, BaseViewHolder?>(data) {

    /**
     * View type 0 is the section header layout and 1 is the background cell, matching the types
     * the dialog gives each wrapped entry.
     */
    init {
        addItemType(
            0,
            com.jaldavia.room.R.layout.k2
        )
        addItemType(
            1,
            com.jaldavia.room.R.layout.j2
        )
    }

    protected override fun convert(helper: BaseViewHolder?, item: WrapRoomBg?) {
        if (helper == null) return
        when (helper.itemViewType) {
            0 -> {
                val headerTitle = helper.getView<TextView?>(com.jaldavia.room.R.id.Pk)
                if (headerTitle != null) {
                    headerTitle.text = item?.title
                }
            }
            1 -> {
                val data = item?.data
                if (item != null && data != null) {
                    // The day badge and the VIP row appear only for user backgrounds (bgType 1)
                    // with fewer than 100 days; e.g. days 30 shows "30", while days 120 or any
                    // system background hides both.
                    var show = data.bgType == 1 && data.days < 100
                    val bgDays = helper.getView<TextView?>(com.jaldavia.room.R.id.Ok)
                    if (bgDays != null) {

                        bgDays.visibility = if (show) View.VISIBLE else View.GONE
                        if (show) bgDays.text = data.days.toString()
                    }

                    val vipLayout = helper.getView<LinearLayout?>(com.jaldavia.room.R.id.j1)
                    vipLayout?.visibility = if (show) View.VISIBLE else View.GONE

                    val cover = helper.getView<ImageView?>(com.jaldavia.room.R.id.G7)
                    if (cover != null) {
                        ImageLoadUtils.loadImageAuto(mContext, item.data?.pic, cover)
                    }

                    val tag = helper.getView<View?>(com.jaldavia.room.R.id.nm)
                    if (tag != null) {
                        if (item.data?.isChecked == true) {
                            // Checked cells get the frame drawable, and resource 0 clears it so a
                            // recycled view does not keep another cell's frame.
                            tag.setBackgroundResource(com.jaldavia.room.R.drawable.r0)
                        } else {
                            tag.setBackgroundResource(0)
                        }
                    }

                    //解锁按钮
                    val lock = helper.getView<View?>(com.jaldavia.room.R.id.Jm)
                    // The lock overlay shows whenever isCanUse is not true.
                    if (lock != null) {
                        if (item.data?.isCanUse == true) {
                            lock.visibility = View.GONE
                        } else {
                            lock.visibility = View.VISIBLE
                        }
                    }


                    val staticView = helper.getView<View?>(com.jaldavia.room.R.id.Km)
                    if (staticView != null) {
                        // The marker shows for any background with a non-empty dynamicsPic, such
                        // as the dynamic entries the presenter appends to the system list.
                        if (!TextUtils.isEmpty(item.data?.dynamicsPic)) {
                            staticView.visibility = View.VISIBLE
                        } else {
                            staticView.visibility = View.GONE
                        }
                    }
                    // show is reused for the level badge, which appears only when roomLevel is
                    // above 0; e.g. level 3 shows its icon and "Lv.3". The icon and text are set
                    // only while the badge is visible.
                    show = data.roomLevel > 0
                    val levelLayout: View = helper.getView(com.jaldavia.room.R.id.B)

                    levelLayout.visibility = if (show) View.VISIBLE else View.GONE
                    if (show) {
                        val levelIcon = helper.getView<ImageView>(com.jaldavia.room.R.id.J0)
                        levelIcon.setImageResource(UserLevelStyle.getLevelIconRes(data.roomLevel))
                        val levelText = helper.getView<TextView>(com.jaldavia.room.R.id.ul)
                        levelText.text = "Lv." + data.roomLevel
                    }
                }
            }
        }
    }

    //公开给网格跨度计算使用
    public override fun getDefItemViewType(position: Int): Int {
        return super.getDefItemViewType(position)
    }
}
