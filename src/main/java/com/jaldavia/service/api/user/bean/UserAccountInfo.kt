/*
 * Wraps one account-type code, which defaults to the normal type. The companion defines both
 * codes.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

class UserAccountInfo(val userType: Int = ACCOUNT_TYPE_NORMAL) : Serializable {

    companion object {
        const val ACCOUNT_TYPE_NORMAL = 1
        const val ACCOUNT_TYPE_GENERATED = 2
    }
}
