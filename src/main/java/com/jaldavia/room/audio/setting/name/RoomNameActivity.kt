/*
 * Edits the room name. The trimmed text from etName is wrapped in a RoomSettingBean with only the
 * name set, and is sent through the shared RoomSettingVM. The screen does not close when the user
 * submits. It waits for an OnUpdateRoomInfoSuccess event on the main thread, then shows a toast
 * and finishes. To receive that event, it registers with CoreUtils in findView and unregisters on
 * destroy or window detach.
 */
package com.jaldavia.room.audio.setting.name

import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.utils.NameLengthFilter
import com.jaldavia.room.R
import com.jaldavia.room.audio.setting.host.RoomSettingVM
import com.jaldavia.room.databinding.RoomActivityNameBinding
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.RoomSettingBean
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.dalvenix.core.CoreUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomNameActivity : MVVMBaseActivity<RoomSettingVM>() {

    private lateinit var binding: RoomActivityNameBinding

    /**
     * Read fresh on every access and trimmed, so input made only of spaces counts as empty.
     */
    private val inputText: String
        get() = binding.etName.text.toString().trim()

    override fun findView() {
        // Registration must happen before submitting, or the success event that closes the screen
        // would never arrive.
        CoreUtils.register(this)
    }

    override fun getContentView(): View {
        binding = RoomActivityNameBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        CoreUtils.unregister(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        CoreUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateRoomInfoSuccess(success: RoomEvent.OnUpdateRoomInfoSuccess) {
        BellToast.showToast(ResUtils.getText(R.string.room_update_success))
        finish()
    }

    override fun setListener() {
        binding.titleBar.setOnLeftImgBtnClickListener { finish() }
        binding.ivClear.setOnClickListener { binding.etName.setText("") }
        binding.titleBar.setOnRightTitleClickListener {
            // A blank name is dropped without any request or message, so the screen stays open.
            if (!TextUtils.isEmpty(inputText)) {
                val bean = RoomSettingBean()
                bean.setName(inputText)
                mViewModel.updateRoomSetting(bean)
            }
        }
    }

    override fun setView() {
        // Caps input through NameLengthFilter with a limit of 30, which applies while the user
        // types.
        binding.etName.setFilters(arrayOf<InputFilter>(NameLengthFilter(30)))
    }
}
