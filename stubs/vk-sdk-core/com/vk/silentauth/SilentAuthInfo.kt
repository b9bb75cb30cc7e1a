// Stand-in for the VK SDK's SilentAuthInfo (com.vk:android-sdk-core, not served): the silent
// token one VK app hands another, which SilentTokenProviderInfo copies.
package com.vk.silentauth

import com.vk.dto.common.id.UserId

data class SilentAuthInfo(
    val userId: UserId,
    val uuid: String,
    val token: String,
    val expireTime: Long,
    val weight: Int = 0,
    val applicationProviderPackage: String? = null
)
