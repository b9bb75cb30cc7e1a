/*
 * Serializable tab entry with id, jump target, weight, name and picture.
 */
package com.jaldavia.service.api.gift.bean

import java.io.Serializable

/**
 * isSelect is the only var, so selection can change on an existing instance.
 */
data class GiftActiveTab(
    val id: Int,
    val jumpType: Int,
    val weight: Int,
    val jumpUrl: String?,
    val name: String?,
    val picture: String?,
    val region: String = "",
    //是否点击
    var isSelect: Boolean
) : Serializable
