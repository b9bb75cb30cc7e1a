/*
 * Pairs an activity detail with a basic book detail in one response; both are nullable but have no
 * defaults, so each must be passed, even as null.
 */
package com.jaldavia.service.api.user.bean.rsp

import androidx.annotation.Keep

import com.jaldavia.service.api.user.bean.IllustratedActivityInfo
import com.jaldavia.service.api.user.bean.IllustratedBookBasicDetailInfo

@Keep
data class IllustratedDetailInfoRsp(
    val activityDetail: IllustratedActivityInfo?,
    val baseDetail: IllustratedBookBasicDetailInfo?
)
