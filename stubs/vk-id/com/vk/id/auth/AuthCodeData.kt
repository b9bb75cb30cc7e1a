// Stand-in for the VK ID SDK (com.vk.id, not served): an authorization code on its way to a token.
package com.vk.id.auth

class AuthCodeData(val code: String, val deviceId: String)
