/*
 * Shows a bottom dialog where the user picks one live tag from a four-column grid and confirms it.
 * On create it lays out the window, marks the tag whose id matches the given selectedId and shows
 * the given list, or asks the presenter to load tags, which come back through showTags. Tapping a
 * tag moves the selection and redraws the grid; tapping the title sends the chosen tag's name and
 * id as a room action and closes the dialog.
 */
package com.jaldavia.room.video.setting.tag

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.base.core.BaseApp
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.databinding.RoomDialogLiveTagBinding
import com.jaldavia.service.api.room.bean.LiveTag
import com.jaldavia.ui.mvp.MVPBaseDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.DensityUtil

class LiveTagDialog(context: Context, list: List<LiveTag>, private var selectedId: Int)
    : MVPBaseDialog<ITagView, LiveTagPresenter>(context), ITagView {

    /**
     * Nullable copy of the constructor list; onCreate uses it to choose between showing it
     * directly and querying tags.
     */
    private var tags: List<LiveTag>? = list

    /**
     * Assigned in createView; bindListeners and showTags read it, so they rely on createView
     * having run first, otherwise the lateinit access throws.
     */
    private lateinit var mBinding: RoomDialogLiveTagBinding

    private var selectedTag: LiveTag? = null

    private var adapter: LiveTagAdapter? = null

    override fun createPresenter(): LiveTagPresenter {
        return LiveTagPresenter()
    }

    fun onInit() {

    }

    override fun createView(): View {
        mBinding = RoomDialogLiveTagBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun bindListeners() {
        mBinding.titleText.setOnClickListener { onConfirmClick(it) }
    }

    fun onRelease() {

    }

    /**
     * With no tag chosen the dialog just closes without sending anything.
     */
    private fun onConfirmClick(view: View) {
        if (selectedTag != null) {
            CoreUtils.send(RoomAction.OnLiveTagChange(selectedTag!!.name, selectedTag!!.id))
        }
        dismiss()
    }

    private fun onTagItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Each click resets the selection to the tapped row, and notifyDataSetChanged then
        // restyles every row so the old highlight is cleared.
        selectedTag = adapter.data[position] as LiveTag?
        if (selectedTag != null) {
            this.adapter!!.setSelectedId(selectedTag!!.id)
        }
        this.adapter?.notifyDataSetChanged()
    }

    override fun showTags(list: List<LiveTag>) {
        // With no prior selection the first tag becomes the default, so confirming sends a tag
        // even if the user never tapped one; an empty list leaves it null.
        if (selectedTag == null && list.size > 0) {
            selectedTag = list[0]
        }
        // The grid is set up once; later calls only replace the data and keep the adapter's
        // selected id.
        if (adapter == null) {
            adapter = LiveTagAdapter(list)
            if (selectedTag != null) {
                adapter?.setSelectedId(selectedTag!!.id)
            }
            val layoutManager = GridWrapContentLLManager(context, 4)
            mBinding.tagList.layoutManager = layoutManager
            mBinding.tagList.addItemDecoration(GridSpacingItemDecoration(DensityUtil.dip2px(BaseApp.gContext, 15F),
                    DensityUtil.dip2px(BaseApp.gContext, 25F), false))
            mBinding.tagList.adapter = adapter
            adapter?.setOnItemClickListener { adapter, view, position -> onTagItemClick(adapter, view, position) }
        } else {
            adapter?.setNewData(list)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window;
        if (window != null) {
            val attributes = window.attributes
            attributes.gravity = Gravity.BOTTOM
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = context.resources.getDimensionPixelSize(R.dimen.room_live_tag_dialog_height)
            window.attributes = attributes
            window.setDimAmount(0f)

            val color = ContextCompat.getColor(BaseApp.gContext, android.R.color.transparent)
            window.setBackgroundDrawable(ColorDrawable(color))
        }

        if (tags != null) {
            // If several tags share the id, the last one wins.
            tags?.forEach {
                if (it.id == selectedId) {
                    selectedTag = it
                }
            }
            showTags(tags!!)
        } else {
            mPresenter.queryLiveTag()
        }
    }
}
