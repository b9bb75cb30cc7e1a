/*
 * Lets the room boss choose between two mic-condition options, held as 0 or 1 in micCondition, and
 * save the choice through RoomBossVM. onCreate reads the starting value from the view model's
 * roomExpandInfo. The two frames switch the choice and update the image selection states through
 * updateMicSelection. The toolbar's right title sends the choice only when it differs from the
 * stored value. Any emission of messageLiveData counts as success: the local choice is copied into
 * roomExpandInfo, a toast appears and the screen closes.
 */
package com.jaldavia.room.audio.setting.boss

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.room.R
import com.jaldavia.room.boss.RoomBossVM
import com.jaldavia.room.databinding.RoomActivityBossUpMicBinding
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.ui.mvvm.MVVMBaseActivity

class RoomBossUpMicActivity : MVVMBaseActivity<RoomBossVM>() {
    /**
     * Pending choice, 0 for the first frame and 1 for the second; it is written into
     * roomExpandInfo only after messageLiveData emits.
     */
    private var micCondition: Int = 0

    companion object {
        fun start(context: Context?) {
            // A null context makes start do nothing.
            context?.also {
                val intent = Intent(it, RoomBossUpMicActivity::class.java)
                it.startActivity(intent)
            }
        }
    }

    private lateinit var binding: RoomActivityBossUpMicBinding

    override fun getContentView(): View {
        binding = RoomActivityBossUpMicBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onTip(msg: String) {
        super.onTip(msg)
        BellToast.showToast(msg)
    }

    override fun findView() {

    }

    override fun setListener() {
        binding.toolBar.setOnLeftImgBtnClickListener { finish() }

        binding.toolBar.setOnRightTitleClickListener {
            val expandInfo = mViewModel.roomExpandInfo
            // With no expand info, any choice is sent. Otherwise an unchanged value sends nothing
            // and the screen stays open, because only the messageLiveData observer closes it.
            if (expandInfo == null || this.micCondition != expandInfo.micCondition) {
                mViewModel.updateMicCondition(this.micCondition)
            }
        }

        binding.secondFrame.setOnClickListener {
            // Tapping the frame that is already chosen returns early, so the log action fires only
            // on a real switch.
            if (micCondition == 1) {
                return@setOnClickListener
            }
            SC.get(IAppSvr::class.java).logCtrl.logAction("100006", 136)
            micCondition = 1
            updateMicSelection()
        }

        binding.firstFrame.setOnClickListener {
            if (micCondition == 0) {
                return@setOnClickListener
            }
            SC.get(IAppSvr::class.java).logCtrl.logAction("100006", 135)
            micCondition = 0
            updateMicSelection()
        }
    }

    override fun setView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val expandInfo = mViewModel.roomExpandInfo
        // Without expand info the choice starts at 0, so the first frame shows as selected.
        micCondition = expandInfo?.micCondition ?: 0

        updateMicSelection()

        mViewModel.messageLiveData.observe(this) {
            val expandInfo = mViewModel.roomExpandInfo
            // Copying the local value keeps roomExpandInfo in step, so a later save on this screen
            // is compared against the new value.
            expandInfo?.also {
                it.micCondition = micCondition
            }

            BellToast.showToast(ResUtils.getText(R.string.room_setting_success))
            finish()
        }
    }

    private fun updateMicSelection() {
        binding.secondImage.isSelected = micCondition == 1
        binding.firstImage.isSelected = micCondition == 0
    }
}
