package com.jaldavia.service.api.user.bean

import com.base.core.user.bean.UserInfo
import java.io.Serializable

/**
 * The signed-in user's profile as last refreshed from the server.
 */
class InfoMessage : Serializable {
    var userInfo: UserInfo? = null
}
