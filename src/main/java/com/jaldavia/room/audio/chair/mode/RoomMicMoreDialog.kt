/*
 * Bottom dialog where the user previews and picks a mic layout, then applies it through
 * RoomChairVM. A ViewPager of five preview pages is kept in step with five radio tabs. Room mode
 * numbers map to pages in seat order: mode 3 is page 0, 0 is 1, 1 is 2, 2 is 3 and 4 is 4. Tab
 * clicks and page swipes both go through selectMode, which updates currentMode, the checked tab
 * and, on request, the page. currentMode is only a pending choice until the confirm text sends it,
 * and a mode-change bus event closes the dialog.
 */
package com.jaldavia.room.audio.chair.mode

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.base.core.BaseApp
import com.base.core.base.LiveDataBus
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.BaseFragmentPageAdapter
import com.jaldavia.mobile.base.BaseFragmentPageAdapter.PagerContent
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.room.R
import com.jaldavia.room.audio.chair.RoomChairVM
import com.jaldavia.room.databinding.RoomDialogFragmentMicMoreBinding
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.room.RoomChairMode
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.dalvenix.core.util.JsonParserUtil

class RoomMicMoreDialog : MVVMBaseDialogFragment<RoomChairVM>() {

    private lateinit var mBinding: RoomDialogFragmentMicMoreBinding

    // 当前模式
    private var currentMode = 0

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getHeight(): Int = BaseApp.gContext.resources.getDimension(R.dimen.room_mic_more_dialog_height).toInt()

    override fun getContentView(): View {
        mBinding = RoomDialogFragmentMicMoreBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeds the pending choice with the applied mode, so the first selectMode marks the
        // matching tab and page.
        currentMode = mViewModel.getAudioModeType2()

        // The adapter must exist before the following selectMode moves the pager. That call keeps
        // uploadLog at its default of true, so opening the dialog sends one log event.
        setupViewPager()

        // 初始化 ViewPager 页面
        selectMode(currentMode, setViewPagerSelected = true)

        // 初始化 RadioButton 状态
        when (currentMode) {
            // Uses the same mode-to-page mapping as selectMode. A mode outside 0 to 4 matches no
            // branch and leaves every tab unchecked.
            0 -> {
                mBinding.romRbMicTab9.isChecked = true
                mBinding.viewPager.currentItem = 1
            }

            1 -> {
                mBinding.romRbMicTab12.isChecked = true
                mBinding.viewPager.currentItem = 2
            }

            2 -> {
                mBinding.romRbMicTab15.isChecked = true
                mBinding.viewPager.currentItem = 3
            }

            3 -> {
                mBinding.romRbMicTab5.isChecked = true
                mBinding.viewPager.currentItem = 0
            }

            4 -> {
                mBinding.romRbMicTab24.isChecked = true
                mBinding.viewPager.currentItem = 4
            }

        }
    }

    override fun isSetWindow(): Boolean = true

    override fun initDataObserver() {
        super.initDataObserver()
        // Observed with this dialog as lifecycle owner, so any value posted on the key shows the
        // toast and closes the dialog. dismissAllowingStateLoss avoids failing when the event
        // arrives after state was saved.
        LiveDataBus.with<Any>("ROOM_MIC_MODE_CHANGE").observe(this) {
            BellToast.showToast(ResUtils.getText(R.string.room_mic_mode_changed))
            dismissAllowingStateLoss()
        }
    }

    private fun setupViewPager() {
        // 页面顺序：5、9、12、15、24 麦
        val pageContents = ArrayList<PagerContent>()
        // The order of these calls fixes page positions 0 to 4, which the onPageSelected and
        // selectMode mappings depend on.
        addPagerContent(R.drawable.room_mic_mode_5, 5, pageContents)
        addPagerContent(R.drawable.room_mic_mode_9, 9, pageContents)
        addPagerContent(R.drawable.room_mic_mode_12, 12, pageContents)
        addPagerContent(R.drawable.room_mic_mode_15, 15, pageContents)
        addPagerContent(R.drawable.room_mic_mode_24, 24, pageContents)
        val adapter = BaseFragmentPageAdapter(childFragmentManager, pageContents)
        mBinding.viewPager.adapter = adapter
        // Keeps all five pages alive, so swiping never recreates a page fragment.
        mBinding.viewPager.offscreenPageLimit = pageContents.size
        mBinding.viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // selectMode sets currentMode before it moves the pager, so when it triggers this
            // callback the mode already matches and uploadLog is false. Only a user swipe to a new
            // page logs an event.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> selectMode(3, uploadLog = currentMode != 3)
                    1 -> selectMode(0, uploadLog = currentMode != 0)
                    2 -> selectMode(1, uploadLog = currentMode != 1)
                    3 -> selectMode(2, uploadLog = currentMode != 2)
                    4 -> selectMode(4, uploadLog = currentMode != 4)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Each page is a RoomMicMoreFragment with the drawable stored under res_id, which that
     * fragment reads. Each page is tagged with its seat count, for example RoomMicMoreFragment_12.
     */
    private fun addPagerContent(resId: Int, micCount: Int, list: ArrayList<PagerContent>) {
        val bundle = Bundle()
        bundle.putInt("res_id", resId)
        val item = PagerContent(
            RoomMicMoreFragment::class.java,
            bundle,
            "RoomMicMoreFragment_" + micCount
        )
        list.add(item)
    }

    override fun setListener() {
        super.setListener()
        // Each tab skips selectMode when its mode is already pending, so tapping it again neither
        // logs nor moves the pager.
        mBinding.romRbMicTab5.onSingleClick {
            if (currentMode != 3) {
                selectMode(3, setViewPagerSelected = true)
            }
        }
        mBinding.romRbMicTab9.setOnClickListener {
            if (currentMode != 0) {
                selectMode(0, setViewPagerSelected = true)
            }
        }
        mBinding.romRbMicTab12.setOnClickListener {
            if (currentMode != 1) {
                selectMode(1, setViewPagerSelected = true)
            }
        }
        mBinding.romRbMicTab15.setOnClickListener {
            if (currentMode != 2) {
                selectMode(2, setViewPagerSelected = true)
            }
        }
        mBinding.romRbMicTab24.onSingleClick {
            if (currentMode != 4) {
                selectMode(4, setViewPagerSelected = true)
            }
        }
        // Compares the pending mode with the room's applied mode. If the pending mode is already
        // in force, only a toast is shown.
        mBinding.textView.setOnClickListener {
            if (mViewModel.getAudioModeType2() != currentMode) {
                // If the seat count from RoomChairMode exceeds the count it gives for the pending
                // mode, the user must confirm first. Otherwise the mode is sent at once.
                if (RoomChairMode.getSeatCount() > RoomChairMode
                        .getSeatCountForMicMode(currentMode)
                ) {
                    showModeSwitchDialog()
                } else {
                    mViewModel.setAudioModeType(currentMode)
                }
            } else {
                BellToast.showToast(ResUtils.getText(R.string.room_mic_mode_already_current))
            }
        }
    }

    /**
     * @param setViewPagerSelected 是否设置选中ViewPager
     * @param uploadLog 是否上传日志
     */
    private fun selectMode(adapterNumber: Int, setViewPagerSelected: Boolean = false, uploadLog: Boolean = true) {
        // Set before the pager moves, so onPageSelected already sees the new mode.
        currentMode = adapterNumber
        // A mode outside 0 to 4 matches no branch, so position stays 0 and no tab is checked here.
        var position = 0
        when (adapterNumber) {
            3 -> {
                position = 0
                mBinding.romRbMicTab5.isChecked = true
            }

            0 -> {
                position = 1
                mBinding.romRbMicTab9.isChecked = true
            }

            1 -> {
                position = 2
                mBinding.romRbMicTab12.isChecked = true
            }

            2 -> {
                position = 3
                mBinding.romRbMicTab15.isChecked = true
            }

            4 -> {
                position = 4
                mBinding.romRbMicTab24.isChecked = true
            }

        }
        if (setViewPagerSelected) mBinding.viewPager.currentItem = position
        // Sends event 100006 through the app log controller, with action 94 serialized as JSON.
        if (uploadLog) {
            SC.get(IAppSvr::class.java)
                .logCtrl
                .tryLogEvents(
                    "100006",
                    JsonParserUtil.toJson(
                        BaseLogAction(
                            "94"
                        )
                    )
                )
        }
    }

    private fun showModeSwitchDialog() {
        BaseDialog(
            context,
            ResUtils.getText(R.string.room_mic_mode_switch_confirm),
            object : BaseDialog.OnDialogClickListener {
                override fun onCancel() {
                }

                // Sends whatever currentMode holds at the moment OK is tapped.
                override fun onOk() {
                    mViewModel.setAudioModeType(currentMode)
                }
            })
            .show()
    }

}
