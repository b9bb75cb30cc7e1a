/*
 * Groups an entering user's uid with a nullable list of CoupleEnterBean entries.
 */
package com.base.core.im.custom.bean.message

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class CoupleEnterInfo(
    val enterUid: Long,
    val relationList: ArrayList<CoupleEnterBean>?
)
