/*
 * Shows a sheet at the bottom of the screen where the user picks how many mic seats the room uses,
 * from five fixed options, and asks the view model to switch to that count. onViewCreated builds
 * the option list, marks the one matching the current micType and hands it to
 * LiveModeSelectAdapter. Tapping an item only moves the highlight and selectedItem; the click on
 * binding.textView decides what to call. Choosing count 1, or fewer seats than now, first shows a
 * confirmation dialog. The sheet closes after stopLianMai, or when a ROOM_UPDATE_MIC_TYPE event
 * arrives on LiveDataBus.
 */
package com.jaldavia.room.video.mode

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.base.core.base.LiveDataBus
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomDialogFragmentLiveModeBinding
import com.jaldavia.service.api.room.bean.LiveModeItem
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment

class LiveModeDialog : MVVMBaseDialogFragment<LiveModeVM>() {
    private lateinit var binding: RoomDialogFragmentLiveModeBinding
    /**
     * Seat count the room had when the dialog opened. It is compared with the chosen item to skip
     * changes that do nothing and to tell when the count shrinks.
     */
    private var selectedCount = 0
    /**
     * The highlighted item. It is null when the current count matches no option, and then the
     * confirm click does nothing until an item is tapped.
     */
    private var selectedItem: LiveModeItem? = null

    private fun showConfirmDialog() {
        BaseDialog(
            context,
            ResUtils.getText(R.string.F0),
            object : BaseDialog.OnDialogClickListener {
                override fun onOk() {
                    mViewModel.stopLianMai()
                    dismissAllowingStateLoss()
                }

                override fun onCancel() {}
            }).show()
    }

    /**
     * Returns the first item whose count equals count, or null. The flag is set on the list's own
     * object, so the adapter draws that item as selected.
     */
    private fun selectItemByCount(count: Int, list: List<LiveModeItem>): LiveModeItem? {
        for (item in list) {
            if (item.count == count) {
                item.isSelected = true
                return item
            }
        }
        return null
    }

    private fun setAdapter(list: List<LiveModeItem>) {
        val selectAdapter = LiveModeSelectAdapter(list)
        binding.recyclerView.layoutManager = LiveMicModeFivePosLayoutManager()
        binding.recyclerView.adapter = selectAdapter
        selectAdapter.setOnItemClickListener { _, _, i ->
            val liveModeItem = selectAdapter.data[i]
            // Clear the old highlight first so only one item carries isSelected; tapping the same
            // item clears it and sets it again. The whole list is redrawn because two rows change.
            this@LiveModeDialog.selectedItem?.isSelected = false
            liveModeItem.isSelected = true
            selectAdapter.notifyDataSetChanged()
            this@LiveModeDialog.selectedItem = liveModeItem
        }
    }

    override fun getContentView(): View {
        binding = RoomDialogFragmentLiveModeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getHeight(): Int {
        return ResUtils.getDimen(R.dimen.g0)
    }

    override fun initDataObserver() {
        super.initDataObserver()
        LiveDataBus.with("ROOM_UPDATE_MIC_TYPE").observe(
            this
        ) {
            BellToast.showToast(ResUtils.getText(R.string.Y0))
            dismissAllowingStateLoss()
        }
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectedCount = mViewModel.micType
        // A micType of 0 is treated as count 1, so the first option starts selected.
        if (selectedCount == 0) {
            selectedCount = 1
        }
        val list = ArrayList<LiveModeItem>()
        list.add(LiveModeItem(1, getString(R.string.t4)))
        list.add(LiveModeItem(2, "1v1"))
        list.add(LiveModeItem(5, "1v4"))
        list.add(LiveModeItem(9, "9"))
        list.add(LiveModeItem(12, "12"))
        selectedItem = selectItemByCount(selectedCount, list)
        setAdapter(list)
    }

    override fun setListener() {
        super.setListener()
        binding.textView.setOnClickListener {
            val liveModeItem = selectedItem
            // Example: the room has 9 seats and 9 is still chosen, so nothing is sent.
            if (liveModeItem == null || selectedCount == liveModeItem.count) {
                return@setOnClickListener
            }
            // Count 1 never reaches changeMicMode; after confirmation it calls stopLianMai and
            // closes the sheet.
            if (liveModeItem.count == 1) {
                showConfirmDialog()
            } else if (selectedCount > liveModeItem.count) {
                // Fewer seats than now: ask before changing
                BaseDialog(
                    context, ResUtils.getText(R.string.j2),
                    object : BaseDialog.OnDialogClickListener {
                        override fun onOk() {
                            mViewModel.changeMicMode(liveModeItem.count)
                        }

                        override fun onCancel() {}
                    }).show()
            } else {
                // More seats than now, for example 5 to 9, switch without asking. The sheet stays
                // open until the ROOM_UPDATE_MIC_TYPE event closes it.
                mViewModel.changeMicMode(liveModeItem.count)
            }
        }
    }
}
