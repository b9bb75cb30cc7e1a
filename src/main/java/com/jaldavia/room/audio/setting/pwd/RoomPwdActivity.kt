/*
 * Edits the room password. A RoomSettingBean with only the password set is sent through
 * RoomSettingVM. When OnUpdateRoomInfoSuccess arrives on the main thread, the new value is
 * broadcast as RoomAction.OnChangePwd, a toast is shown and the screen closes. The event
 * registration in findView and the unregistration on destroy or detach follow the name screen.
 */
package com.jaldavia.room.audio.setting.pwd

import android.view.View
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.audio.setting.host.RoomSettingVM
import com.jaldavia.room.databinding.RoomActivityPwdBinding
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.RoomSettingBean
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.dalvenix.core.CoreUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomPwdActivity : MVVMBaseActivity<RoomSettingVM>() {

    private lateinit var binding: RoomActivityPwdBinding

    /**
     * Trimmed on each read, so a password with spaces at either end is saved without them.
     */
    private val inputText: String
        get() = binding.etPwd.text.toString().trim()

    override fun findView() {
        CoreUtils.register(this)
    }

    override fun getContentView(): View {
        binding = RoomActivityPwdBinding.inflate(layoutInflater)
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
        // inputText is read again when the event arrives, so the broadcast carries whatever the
        // field holds at that moment, not necessarily the submitted text.
        CoreUtils.send(RoomAction.OnChangePwd(inputText))
        BellToast.showToast(ResUtils.getText(R.string.room_update_success))
        finish()
    }

    override fun setView() {

    }

    override fun setListener() {
        binding.titleBar.setOnLeftImgBtnClickListener { finish() }
        binding.ivClear.setOnClickListener { binding.etPwd.setText("") }
        binding.titleBar.setOnRightTitleClickListener {
            // Unlike the name screen, this has no emptiness check. A blank input is still sent,
            // with an empty password.
            val bean = RoomSettingBean()
            bean.setPsw(inputText)
            mViewModel.updateRoomSetting(bean)
        }
    }
}
