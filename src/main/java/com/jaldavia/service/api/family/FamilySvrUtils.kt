/*
 * Looks up the family config through the IFamilyService obtained from SC; a null config or a
 * non-positive id counts as not in a family.
 */
package com.jaldavia.service.api.family

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.family.bean.FamilyConfigInfo

object FamilySvrUtils {
    fun isInFamily(): Boolean {
        val info = getFamilyConfigInfo()
        return (info?.id ?: 0L) > 0L
    }

    fun getFamilyConfigInfo(): FamilyConfigInfo? {
        return SC.getService(IFamilyService::class.java).familyProfile.familyConfigInfo
    }
}
