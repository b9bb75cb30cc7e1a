package com.jaldavia.service.api.user.bean

import java.io.Serializable

/**
 * One failed sign-in, kept on the device and later uploaded: what failed (code and text), how the
 * user signed in, when, and the app, country, system, phone, network and token of that moment.
 */
class UserReportInfo : Serializable {
    var errorCode: String? = null
    var extend: String? = null
    var loginType: String? = null
    var timestamp: Long = 0
    var appVersion: String? = null
    var country: String? = null
    var system: String? = null
    var phoneModel: String? = null
    var uid: Long = 0
    var network: Int = 0
    var loginToken: String? = null
}
