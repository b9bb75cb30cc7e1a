/*
 * Copies intent extras into the matching fields of FamilyInfoDetailActivity when ARouter injects
 * it. Keys follow the @Autowired names rather than the field names, so "isDressingMedal" fills
 * wearMedal, "level" fills joinStint and "type" fills familyType. A missing extra leaves the field
 * at its current value.
 */
package com.jaldavia.family.home

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FamilyInfoDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FamilyInfoDetailActivity
        // Extras may be null, and getString may return null, so each string field falls back to
        // the value it already holds.
        substitute.avatar = substitute.intent.extras?.getString("avatar", substitute.avatar) ?: substitute.avatar
        substitute.name = substitute.intent.extras?.getString("name", substitute.name) ?: substitute.name
        substitute.declaration = substitute.intent.extras?.getString("declaration", substitute.declaration) ?: substitute.declaration
        substitute.announcement = substitute.intent.extras?.getString("announcement", substitute.announcement) ?: substitute.announcement
        // Primitive extras are read with the field's current value as the default, so an absent
        // key changes nothing.
        substitute.wearMedal = substitute.intent.getBooleanExtra("isDressingMedal", substitute.wearMedal)
        substitute.familyInternalId = substitute.intent.getLongExtra("familyInternalId", substitute.familyInternalId)
        substitute.joinStint = substitute.intent.getIntExtra("level", substitute.joinStint)
        substitute.familyType = substitute.intent.getIntExtra("type", substitute.familyType)
    }
}
