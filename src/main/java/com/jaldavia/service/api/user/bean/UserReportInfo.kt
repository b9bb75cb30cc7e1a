package com.jaldavia.service.api.user.bean

import java.io.Serializable

/**
 * A failed sign-in as kept for the report: the error and its message (extend), the sign-in type
 * and token, when it happened, and the app, device, country and network it happened on.
 */
class UserReportInfo : Serializable {
    var errorCode: String? = null
    var extend: String? = null
    var loginType: String? = null
    var loginToken: String? = null
    var timestamp: Long = 0
    var appVersion: String? = null
    var country: String? = null
    var system: String? = null
    var phoneModel: String? = null
    var uid: Long = 0
    var network: Int = 0
}
