package com.jaldavia.service.api.user.bean

import java.io.Serializable

/**
<<<<<<< HEAD
 * A failed sign-in as kept for the report: the error and its message (extend), the sign-in type
 * and token, when it happened, and the app, device, country and network it happened on.
=======
 * One failed sign-in, kept on the device and later uploaded: what failed (code and text), how the
 * user signed in, when, and the app, country, system, phone, network and token of that moment.
>>>>>>> p08
 */
class UserReportInfo : Serializable {
    var errorCode: String? = null
    var extend: String? = null
    var loginType: String? = null
<<<<<<< HEAD
    var loginToken: String? = null
=======
>>>>>>> p08
    var timestamp: Long = 0
    var appVersion: String? = null
    var country: String? = null
    var system: String? = null
    var phoneModel: String? = null
    var uid: Long = 0
    var network: Int = 0
<<<<<<< HEAD
=======
    var loginToken: String? = null
>>>>>>> p08
}
