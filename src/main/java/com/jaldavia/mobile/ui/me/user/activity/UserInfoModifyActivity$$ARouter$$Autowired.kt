/*
 * Injects the routed "uid" argument: inject casts the target to UserInfoModifyActivity and sets
 * userId from the Intent's Long extra "uid", keeping the value userId already holds when the extra
 * is absent.
 */
package com.jaldavia.mobile.ui.me.user.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `UserInfoModifyActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as UserInfoModifyActivity
        substitute.userId = substitute.intent.getLongExtra("uid", substitute.userId)
    }
}
