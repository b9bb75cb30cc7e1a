/*
 * Serializable holder for an optional country code, null by default.
 */
package com.base.core.user.bean

import java.io.Serializable

data class SmsUserInfo(val countryCode: String? = null) : Serializable
