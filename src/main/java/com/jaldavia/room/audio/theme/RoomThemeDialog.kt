/*
 * Full-screen room theme picker. onCreate sets up a transparent, undimmed window and asks the
 * presenter for themes, and the result reaches onRoomBgLoaded, which fills the list. Each item tap
 * broadcasts OnRoomThemeChange and records the item's id. Confirm asks the presenter to save that
 * id. Close, cancel, back and outside taps broadcast OnRoomThemeCancel instead. A confirm before
 * any pick saves nothing.
 */
package com.jaldavia.room.audio.theme

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.core.BaseApp
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.databinding.RoomDialogThemeBinding
import com.jaldavia.ui.mvp.MVPBaseDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalvenix.core.CoreUtils
import com.jaldavia.service.api.room.bean.RoomBg
import com.jaldavia.service.api.room.bean.RoomBgData

/**
 * Theme dialog with a full screen window
 */
class RoomThemeDialog(context: Context) : MVPBaseDialog<IThemeView, RoomThemePresenter>(context, R.style.themeDialog),
    IThemeView {

    private lateinit var binding: RoomDialogThemeBinding
    private var themeAdapter: ThemeAdapter? = null
    /**
     * -1 means nothing picked yet; onConfirmClick only saves ids of 0 or more.
     */
    private var selectedThemeId = -1L

    override fun createContentView(): View {
        binding = RoomDialogThemeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initBefore() {
    }

    override fun setListener() {
        binding.firstTextView.setOnClickListener { onCloseClick(it) }
        binding.secondTextView.setOnClickListener { onConfirmClick(it) }
        binding.view.setOnClickListener { onCancelClick(it) }
    }

    override fun setView() {
    }

    override fun createPresenter(): RoomThemePresenter = RoomThemePresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        // Fires only on a real cancel, such as back or an outside touch; the click handlers call
        // dismiss(), which does not trigger it, so they send the cancel event themselves.
        setOnCancelListener { CoreUtils.send(RoomAction.OnRoomThemeCancel()) }
        setCanceledOnTouchOutside(true)
        
        // 设置窗口全屏，沉浸式效果
        setupWindow()
        
        // The list comes back through onRoomBgLoaded, which hands it to showThemeList.
        presenter.queryTheme(0, 0)
    }

    /**
     * A null system list becomes empty, so the adapter never receives null from here.
     */
    override fun onRoomBgLoaded(roomBgData: RoomBgData) = showThemeList(roomBgData.system ?: emptyList())

    /**
     * Each call builds a new layout manager and adapter, replacing any earlier list together with
     * its checked marks.
     */
    fun showThemeList(list: List<RoomBg>) {
        val gridLayoutManager = WrapContentLLManager(context)
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = gridLayoutManager
        
        themeAdapter = ThemeAdapter(list)
        binding.recyclerView.adapter = themeAdapter

        themeAdapter!!.setOnItemClickListener { adapter, view, position -> onThemeItemClick(adapter, view, position) }
    }

    /**
     * 应用刘海屏适配模式（仅Android P及以上）
     */
    private fun applyCutoutMode(window: Window?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Returns early on a null window. The attributes are reassigned afterwards so that the
            // window applies the changed cutout mode.
            val params: WindowManager.LayoutParams = window?.attributes ?: return
            // SHORT_EDGES lets the window content extend into a display cutout on the short screen
            // edges.
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = params
        }
    }

    /**
     * 设置窗口样式：全屏、沉浸式、无灰色遮罩
     */
    private fun setupWindow() {
        window?.apply {
            // 无灰色遮罩
            setDimAmount(0.0f)

            // 全屏
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            // A transparent fill, together with zero dim, leaves the room behind visible around
            // the dialog's own layout.
            val backgroundColor = ContextCompat.getColor(BaseApp.gContext, android.R.color.transparent)
            setBackgroundDrawable(ColorDrawable(backgroundColor))

            // 由窗口绘制系统栏背景
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // 禁用状态栏屏蔽颜色，使用自己进行设置
            setStatusBarColor(Color.WHITE)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                setStatusBarColor(Color.WHITE)
            }

            // 刘海屏适配（Android P及以上）
            applyCutoutMode(this)
        }
    }

    private fun onThemeItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes the adapter's current data list, which is the same list the loop below
        // updates.
        val selected = themeAdapter!!.data[position]
        CoreUtils.send(RoomAction.OnRoomThemeChange(selected))

        // 更新选中状态
        selectedThemeId = selected.id

        // 更新列表中的选中标记
        for (i in 0 until themeAdapter!!.data.size) {
            // Exactly one item ends up checked. For example, tapping position 2 of 4 sets items 0,
            // 1 and 3 to false and item 2 to true.
            themeAdapter!!.data[i].isChecked = (position == i)
        }
        // Redraws every row so that ThemeAdapter.convert can move the border to the new selection.
        themeAdapter!!.notifyDataSetChanged()
    }

    private fun onCloseClick(view: View) {
        // 关闭dialog，不保存更改
        CoreUtils.send(RoomAction.OnRoomThemeCancel())
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // 确认按钮：保存当前选中的主题
        if (selectedThemeId >= 0) {
            // Sends only the id of the most recently tapped item, however many taps came before.
            presenter.modifyTheme(selectedThemeId, -1)
        }
        // Dismisses whether or not a save was requested. No cancel event is sent on this path.
        dismiss()
    }

    private fun onCancelClick(view: View) {
        // 取消按钮：关闭dialog
        CoreUtils.send(RoomAction.OnRoomThemeCancel())
        dismiss()
        
    }
}
