/*
 * Full-screen overlay that centers a fixed-size contribution panel on a tinted background and
 * removes itself from its parent when the close icon or the background is tapped. bind fills the
 * level label and badge, pads the user list to ten slots and shows it in a five-column grid.
 */
package com.jaldavia.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.room.R
import com.jaldavia.room.box.contribute.BoxContributeAdapter
import com.jaldavia.room.databinding.RoomDialogFragmentBoxContributeBinding
import com.jaldavia.service.api.room.bean.TopUser
import com.jaldavia.ui.baseview.BaseFrameLayout
import android.view.View

class RoomBoxContributeView : BaseFrameLayout {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val binding: RoomDialogFragmentBoxContributeBinding = RoomDialogFragmentBoxContributeBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        val layoutParams = FrameLayout.LayoutParams(ResUtils.getDimen(R.dimen.V), ResUtils.getDimen(R.dimen.g0))
        layoutParams.gravity = Gravity.CENTER
        addView(binding.getRoot(), layoutParams)
        setBackgroundColor(ResUtils.getColor(R.color.G))
        // A clickable overlay consumes taps, so touches never reach the views underneath it.
        isClickable = true
        binding.roomIvBoxAwardClose.onSingleClick {
            //点击叉号关闭界面
            onCloseClick(it)
        }
        //点击背景也关闭界面
        onSingleClick {
            onBackgroundClick(it)
        }
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }
    private fun onBackgroundClick(v: View) {
        dismiss()
    }

    /**
     * Does nothing when the view is already detached, because a null parent fails the ViewGroup
     * check.
     */
    private fun dismiss() {
        val parent = parent
        if (parent != null && parent is ViewGroup){
            parent.removeView(this)
        }
    }

    private fun padWithEmptyUsers(data: MutableList<TopUser>) {
        // The range 0..append is inclusive, so append + 1 = 10 - size placeholders are added; for
        // example, size 7 gives append 2, adds 3 entries and reaches 10.
        val append = 9 - data.size
        for (i in 0..append) {
            val users = TopUser("", 0L)
            data.add(users)
        }
    }

    /**
     * - 固定10个位置，不够的要填充空位置
     */
    fun bind(level: Int, list: MutableList<TopUser>) {
        binding.levelText.text = "Lv$level"
        // Levels 1 to 3 get their own badge; any other level, including 0 or negative values,
        // falls back to the last drawable.
        binding.levelImage.setImageResource(when (level) {
            1 -> R.drawable.M3
            2 -> R.drawable.N3
            3 -> R.drawable.O3
            else -> R.drawable.P3
        })
        //不足10个时用空位补齐
        if (list.size < 10) {
            // The caller's list is padded in place, and lists of ten or more are left as they are
            // rather than trimmed.
            padWithEmptyUsers(list)
        }
        val adapter = BoxContributeAdapter(list)
        // Five columns make the ten slots show as two rows.
        val layoutManager = GridWrapContentLLManager(context, 5)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
    }
}
