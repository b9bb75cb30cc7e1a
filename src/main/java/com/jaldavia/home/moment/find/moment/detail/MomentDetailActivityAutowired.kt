/*
 * Copies the "dynamicID" and "fromType" extras from a MomentDetailActivity's Intent into its
 * fields. inject casts its target, so any other type throws ClassCastException.
 */
package com.jaldavia.home.moment.find.moment.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 将 Intent 参数注入 MomentDetailActivity（ARouter 按类名查找）
 */
class `MomentDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as com.jaldavia.home.moment.find.moment.detail.MomentDetailActivity
        // The field's current value is the fallback when the extra is missing, and the !! throws
        // if that field is still null.
        substitute.dynamicIdArg = substitute.intent.getLongExtra("dynamicID", substitute.dynamicIdArg!!)
        substitute.fromType = substitute.intent.getIntExtra("fromType", substitute.fromType!!)
    }
}
