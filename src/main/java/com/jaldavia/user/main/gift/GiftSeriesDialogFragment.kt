/*
 * Centered dialog that lists the gifts of one series in a three-column grid, using a plain
 * BaseGiftAdapter with the default item type. show() builds the dialog and stores the listener
 * before showing it. setView then reads the series from that listener to fill the grid and the
 * title. The listener is the dialog's only data source and is cleared in onDestroy. The window is
 * the screen size minus twice the dialog margins on each axis.
 */
package com.jaldavia.user.main.gift

import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.app.R
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil
import com.jaldavia.service.api.gift.bean.GiftSeries
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.jaldavia.user.databinding.UserDialogGiftSeriesListBinding
import com.pelridor.xchat_framework.util.ScreenUtil

class GiftSeriesDialogFragment : MVVMBaseDialogFragment<GiftTabViewModel>() {

    private lateinit var binding: UserDialogGiftSeriesListBinding
    private lateinit var adapter: BaseGiftAdapter
    /**
     * The only source of the series; set by show() and dropped in onDestroy so the dialog no
     * longer holds the caller.
     */
    private var listener: OnSeriesDetailListener? = null

    /**
     * Example: on a 2340px-high screen with a 100px vertical margin, the height is 2340 - 200 =
     * 2140px.
     */
    override fun getHeight(): Int = ScreenUtil.screenHeight - ResUtils.getDimen(R.dimen.dialog_margin_vertical) * 2
    override fun isSetWindow(): Boolean = true
    override fun getWidth(): Int = ScreenUtil.screenWidth - ResUtils.getDimen(R.dimen.dialog_margin_horizontal) * 2
    override fun getGravity(): Int = Gravity.CENTER

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    override fun getContentView(): View {
        binding = UserDialogGiftSeriesListBinding.inflate(layoutInflater)
        return binding.getRoot()
    }

    override fun setView() {
        super.setView()
        binding.ivClose.onSingleClick { onCloseClick(it) }
        adapter = BaseGiftAdapter()
        binding.recyclerView.layoutManager = GridLayoutManager(binding.recyclerView.context, 3)
        binding.recyclerView.adapter = adapter
        // Example: a 1080px screen at density 3 gives (1080 - 450) / 3 = 210px per cell.
        adapter.gridItemWidth = (ScreenUtil.screenWidth - UIUtil.dip2px(requireContext(), 150.0)) / 3
        // A dialog created without show(), such as one the FragmentManager restores on its own,
        // has no listener and shows an empty list with no title.
        listener?.let {
            it.series?.let {
                // Copied into a mutable list for setNewData, which stamps every model with item
                // type 1.
                adapter.setNewData(it.seriesGiftInfos?.toMutableList())
                binding.tvTitle.text = it.name
            }
        }
    }

    private fun onCloseClick(v: View) {
        dismissAllowingStateLoss()
    }

    interface OnSeriesDetailListener {

        /**
         * Read once, when the view is set up. Later changes are not reflected in the open dialog.
         */
        val series: GiftSeries?
    }

    companion object {

        fun show(fragmentManager: FragmentManager, onSeriesDetailListener: OnSeriesDetailListener) {
            GiftSeriesDialogFragment().apply {
                // Assigned before show(), so the listener is already present when setView runs.
                listener = onSeriesDetailListener
                show(fragmentManager, GiftSeriesDialogFragment::class.java.simpleName)
            }
        }
    }
}
