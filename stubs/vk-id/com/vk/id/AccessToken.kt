// Stand-in for the VK ID SDK (com.vk.id, not served): the token of a signed-in account.
package com.vk.id

class AccessToken(
    val token: String,
    val userID: Long,
    val scopes: Set<String>
)
