package com.jaldavia.service.api.user.bean

import java.io.Serializable

/**
 * 自动获取昵称
 *
 */
data class AutoNick(var nick: String?) : Serializable
