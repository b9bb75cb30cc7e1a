/*
 * Settings screen for the type 3 room role. The toolbar's left button closes the screen and its
 * right button opens RoomAddHostActivity. The subtitle and empty texts both open
 * RoomRoleRecordActivity. Each screen receives 3 as its "type" extra.
 */
package com.jaldavia.room.audio.setting.accompany

import android.content.Intent
import android.view.View
import com.jaldavia.room.audio.setting.add.RoomAddHostActivity
import com.jaldavia.room.audio.setting.host.RoomSettingVM
import com.jaldavia.room.audio.setting.record.RoomRoleRecordActivity
import com.jaldavia.room.databinding.RoomActivityAccompanyBinding
import com.jaldavia.ui.mvvm.MVVMBaseActivity

/**
 * 功能描述：房间角色（类型 3）设置页面
 */
class RoomAccompanyActivity: MVVMBaseActivity<RoomSettingVM>() {

    private lateinit var binding: RoomActivityAccompanyBinding

    override fun getContentView(): View {
        binding = RoomActivityAccompanyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun findView() {
    }

    override fun setView() {
    }

    override fun setListener() {
        binding.toolBar.setOnLeftImgBtnClickListener { finish() }

        binding.toolBar.setOnRightImgBtnClickListener { openAddHost() }

        binding.subtitleText.setOnClickListener { openRoleRecord() }
        binding.emptyText.setOnClickListener { openRoleRecord() }

    }

    // 打开添加页面（类型 3）
    private fun openAddHost() {
        val intent = Intent(this, RoomAddHostActivity::class.java)
        // RoomAddHostActivity reads this extra. Any value other than 2 gets the same texts there,
        // and the value is passed on to the search and the role request.
        intent.putExtra("type", 3)
        startActivity(intent)

    }

    // 打开对应记录页面
    private fun openRoleRecord() {
        val intent = Intent(this, RoomRoleRecordActivity::class.java)
        intent.putExtra("type", 3)
        startActivity(intent)
    }

}
