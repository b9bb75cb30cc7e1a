/*
 * Shows a bottom-sheet grid of live tags where the user picks one tag and confirms it. The dialog
 * preselects the tag whose id matches liveTagId, or else the first tag, and passes the list to a
 * LiveTagAdapter through showTags. Each tap updates both selectedTag and the adapter's selectedId.
 * Confirming sends a tag-change action with the chosen name and id through CoreUtils, then closes
 * the dialog.
 */
package com.jaldavia.room.create.video.tag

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

class LiveTagDialog(context: Context, list: MutableList<LiveTag>, private var liveTagId: Int) :
    MVPBaseDialog<ITagView, LiveTagPresenter>(context), ITagView {
    private lateinit var binding: RoomDialogLiveTagBinding
    private var tags: MutableList<LiveTag>? = null
    /**
     * The tag that confirming will send; after showTags it is null only when the list is empty.
     */
    private var selectedTag: LiveTag? = null
    /**
     * Created on the first showTags call; later calls only replace its data.
     */
    private var adapter: LiveTagAdapter? = null

    init {
        tags = list
    }

    override fun createPresenter(): LiveTagPresenter {
        return LiveTagPresenter()
    }

    override fun bindListeners() {
        binding.titleText.setOnClickListener { onConfirmClick(it) }
    }

    override fun createView(): View {
        binding = RoomDialogLiveTagBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews() {

    }

    override fun initData() {

    }

    /**
     * The tapped row becomes both the confirmed choice and the highlighted id, then the whole list
     * rebinds so the old highlight clears.
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        selectedTag = adapter.data[position] as LiveTag?
        selectedTag?.let { this.adapter!!.selectedId = selectedTag!!.id }
        this.adapter?.notifyDataSetChanged()
    }

    override fun showTags(tags: MutableList<LiveTag>) {
        // With no earlier pick, for example when liveTagId matches no tag, the first tag is
        // chosen, so confirm has a value whenever the list is not empty.
        if (selectedTag==null&&tags.size>0){
            selectedTag=tags[0]
        }

        if (adapter == null) {
            adapter = LiveTagAdapter(tags)
            selectedTag?.let { adapter!!.selectedId = selectedTag!!.id }
            val manager = GridWrapContentLLManager(context, 4)

            binding.tagList.layoutManager = manager
            binding.tagList.addItemDecoration(
                GridSpacingItemDecoration(
                    DensityUtil.dpToPx(
                        BaseApp.gContext,
                        15f
                    ), DensityUtil.dpToPx(BaseApp.gContext, 25f), false
                )
            )
            binding.tagList.adapter = adapter
            adapter?.setOnItemClickListener { adapter, view, position->
                onItemClick(
                    adapter,
                    view,
                    position
                )
            }
        } else {
            // Reusing the adapter keeps its selectedId, and the layout manager, decoration and
            // click listener are set up only once, in the branch above.
            adapter?.setNewData(tags)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pins the dialog to the bottom at full width and at a height taken from a dimension
        // resource, with no dimming and a transparent window background.
        window?.let { window ->
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = context.resources.getDimensionPixelSize(R.dimen.O)
            window.attributes = layoutParams
            window.setDimAmount(0f)
            window.setBackgroundDrawable(
                ColorDrawable(
                    ContextCompat.getColor(
                        BaseApp.gContext,
                        android.R.color.transparent
                    )
                )
            )
        }
        // Matches liveTagId against the given tags before showing them; if several tags share that
        // id, the last one wins.
        tags?.let {
            for (model in it) {
                if (model.id == liveTagId) {
                    selectedTag = model
                }
            }
            showTags(it)
        }?:presenter.queryLiveTag()
    }

    /**
     * With no selected tag nothing is sent, but the dialog still closes.
     */
    private fun onConfirmClick(view: View?) {
        // 发送属性改变事件
        selectedTag?.let { CoreUtils.send(RoomAction.OnLiveTagChange(selectedTag!!.name, selectedTag!!.id)) }
        dismiss()
    }

}
