package com.jaldavia.service.api.user.login

import com.jaldavia.service.api.user.bean.TdDeviceInfo
import java.io.Serializable

/**
 * The signed-in account as the sign-in calls answer it and the cache keeps it: uid, token and its
 * header prefix, whether the account was just created (and whether it has charged yet), the route to open after sign-in, and the
 * device risk data the server computed for this login.
 */
class UserAccount : Serializable {
    var uid: Long = 0
    var token: String? = null
    var tokenHead: String? = null
    var refreshToken: String? = null
    var hasNewUser: Boolean = false
    var isNew: Boolean = false
    var firstCharge: Boolean = false
    var schemeRoute: String? = null
    var avatar: String? = null
    var nick: String? = null
    var loginType: String? = null
    var tdDeviceVo: TdDeviceInfo? = null
    private var loginNewType: Int = 0

    /** How this sign-in came (1 = Google, as the callbacks set it). */
    fun setLoginNewType(loginNewType: Int) {
        this.loginNewType = loginNewType
    }

    fun getLoginNewType(): Int = loginNewType
}
