/*
 * Fills each device row with the model text in one view, and hands the current-device flag to vg
 * on the other.
 */
package com.jaldavia.user.setting.bind.device

import android.widget.TextView
import com.base.core.utils.vg
import com.jaldavia.service.api.user.bean.UserDeviceInfo
import com.jaldavia.user.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class UserDeviceAdapter(data: List<UserDeviceInfo>) :
    BaseQuickAdapter<UserDeviceInfo, BaseViewHolder>(R.layout.a1, data) {
    override fun convert(helper: BaseViewHolder, item: UserDeviceInfo) {
        val tvModel = helper.getView<TextView>(R.id.Z9)
        val tvCurrent = helper.getView<TextView>(R.id.W9)
        tvModel.text = item.model
        // Only currentDevice == 1 gives true; 0 or any other value gives false.
        tvCurrent.vg(item.currentDevice == 1)
    }

}
