/*
 * Copies the "page" int extra from a MainActivity's launching intent into its page field, keeping
 * the current value when the extra is absent.
 */
package com.jaldavia.home

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MainActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService?=null
    override fun inject(t: Any?) {
        serializationService= ARouter.getInstance().navigation(SerializationService::class.java);
        val activity = t as MainActivity
        // The existing page value is the fallback, so it must already be non-null here or the !!
        // throws.
        activity.page= activity.intent.getIntExtra("page", activity.page!!)
    }
}
