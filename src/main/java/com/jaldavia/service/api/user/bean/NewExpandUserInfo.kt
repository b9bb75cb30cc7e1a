/*
 * Bundles three optional extension infos, each defaulting to null; only cpInfo can be reassigned
 * after construction.
 */
package com.jaldavia.service.api.user.bean

import com.jaldavia.service.api.user.bean.cp.ExtCpInfo
import com.jaldavia.service.api.user.bean.family.ExtFamilyInfo

data class NewExpandUserInfo(
    val familyInfo: ExtFamilyInfo? = null,
    var cpInfo: ExtCpInfo? = null,
    val illustratedBookInfo: ExtIllustratedBookInfo? = null
)
