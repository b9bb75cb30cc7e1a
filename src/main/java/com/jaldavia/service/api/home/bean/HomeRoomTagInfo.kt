/*
 * Groups two optional tag lists and the region tabs, each null when absent.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class HomeRoomTagInfo(
    val homeTagVos: List<TagModel>? = null,
    val roomTagVos: List<TagModel>? = null,
    val regions:List<HomeTabBean>?=null
):Serializable
