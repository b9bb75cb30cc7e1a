/*
 * Hosts the full-number check screen. It reads the partial number and the action type from the
 * launching intent and places a PhoneIntegrityVerifyFragment built from them into R.id.r0. The
 * toolbar's left button goes back.
 */
package com.jaldavia.user.setting.phone.verify

import com.alibaba.android.arouter.facade.annotation.Route
import com.jaldavia.mobile.base.activity.AbsActivity
import com.jaldavia.service.api.user.bean.MobileLack
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserActivityPhoneIntergityBinding

/**
 * @description: 验证完整的手机号
 */
@Route(path = "/USER/phone_mobile_integrity")
class PhoneIntegrityVerifyActivity : AbsActivity<PhoneIntegrityViewModel, UserActivityPhoneIntergityBinding>(
    UserActivityPhoneIntergityBinding::inflate
) {

    override fun setView() {
        val mobileLack = intent?.getParcelableExtra<MobileLack?>("obj")
        val type = intent?.getIntExtra("type", 3) ?: 3 //2 换绑，3 删除设备，4 修改，5 注销;默认3
        // commitNow attaches the fragment synchronously, so the fragment is already added when
        // setView returns.
        supportFragmentManager.beginTransaction()
            .add(
                R.id.r0, PhoneIntegrityVerifyFragment.newInstance(mobileLack, type),
                PhoneIntegrityVerifyFragment::class.java.simpleName
            ).commitNow()
        binding.toolBar.setOnLeftImgBtnClickListener {
            onBackPressed()
        }
    }

    override fun initData() {

    }
}
