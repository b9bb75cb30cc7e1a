/*
 * Serializable pair of a boolean show flag and an integer publish permission.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class DynamicsPower(
    val whetherShow: Boolean,
    val publishPermission: Int
) : Serializable
